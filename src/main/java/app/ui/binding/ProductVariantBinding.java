/*
 * Abstract base for a store entry binding that holds three bindable variables: the entry, a marker
 * selector and a position. It stores no views, and the concrete binding implements the setters and
 * the binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.StoreMarkerSelector;
import app.model.item.StoreLocatorResponseData;

public abstract class ProductVariantBinding extends ViewDataBinding {

    @Bindable
    public StoreLocatorResponseData.Information product;

    @Bindable
    public StoreMarkerSelector handler;

    @Bindable
    public Integer position;

    public ProductVariantBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProduct(@Nullable StoreLocatorResponseData.Information product);

    public abstract void setHandler(@Nullable StoreMarkerSelector handler);

    public abstract void setPosition(@Nullable Integer position);
}
