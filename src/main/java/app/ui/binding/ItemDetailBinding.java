/*
 * Abstract base for item-detail bindings that holds the click item and the credit memo as bindable
 * fields. Subclasses such as ClickableRowBinding assign these fields in their setters and read
 * them when binding and handling taps.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.CreditMemo;
import app.ui.actions.NoOpCallbacks;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @Bindable
    public NoOpCallbacks mItem;
    @Bindable
    public CreditMemo mViewModel;

    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
