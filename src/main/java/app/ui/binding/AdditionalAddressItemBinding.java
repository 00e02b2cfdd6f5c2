/*
 * Holds the two bindable variables of a card item layout, a navigator handler and a SelectOption
 * item, and leaves both setters to the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of CardItemBinding3: the views and variables of its layout, and the setters it implements.
 */
public abstract class AdditionalAddressItemBinding extends ViewDataBinding {
    @Bindable
    protected app.ui.actions.AddressBookNavigator cardHandler;

    @Bindable
    protected app.cart.SelectOption item;

    /**
     * The local field count goes straight to ViewDataBinding as the number of observable slots the
     * subclass may register.
     */
    protected AdditionalAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCardHandler(@Nullable app.ui.actions.AddressBookNavigator cardHandler);

    public abstract void setItem(@Nullable app.cart.SelectOption item);
}

