/*
 * Declares an abstract data binding with no view fields. It holds two bindable variables, a
 * ProductActions range and a ProductItem filter, which a concrete subclass assigns through
 * setRange and setFilter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.ProductItem;
import app.ui.actions.ProductActions;

public abstract class FilterBinding extends ViewDataBinding {

    @Bindable
    public ProductActions mRange;
    @Bindable
    public ProductItem mFilter;

public FilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
super(_bindingComponent, _root, _localFieldCount);
}
public abstract void setRange(@Nullable ProductActions range);
public abstract void setFilter(@Nullable ProductItem filter);
}
