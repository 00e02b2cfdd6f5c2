/*
 * Holds the bindable variables of an address section, an enabled flag, an address model and a
 * presenter, and declares one abstract setter for each.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ui.actions.AddressPresenter;
import app.ui.model.cart.AddressModel;

/**
 * Base of AddressSectionBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class AddressBindingBase extends ViewDataBinding {
    @Bindable
    protected Boolean enabled;

    @Bindable
    protected AddressModel addressModel;

    @Bindable
    protected AddressPresenter presenter;

    /**
     * ViewDataBinding receives the local field count unchanged. It bounds the observable slot ids
     * the concrete binding can pass to updateRegistration.
     */
    protected AddressBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setAddressModel(@Nullable AddressModel addressModel);

    public abstract void setPresenter(@Nullable AddressPresenter presenter);
}

