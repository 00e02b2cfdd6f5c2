/*
 * Declares the abstract binding for a layout with no fixed views of its own that carries one
 * @Bindable OrderLine, set through setPrice by concrete subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.OrderLine;

public abstract class PriceBinding extends ViewDataBinding {

    @Bindable
    public OrderLine price;

    public PriceBinding(Object _bindingComponent, View _root,
                        int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setPrice(@Nullable OrderLine price);

}
