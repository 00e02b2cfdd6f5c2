/*
 * Abstract binding base that holds three bindable variables (page data, a navigator callback and a
 * title) as public fields, with abstract setters that concrete bindings implement; its constructor
 * hands the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.cart.OrderItem;
import app.ui.actions.ActivityNavigator;

public abstract class ProductCardBase extends ViewDataBinding {

    @Bindable
    public OrderItem mPageData;
    @Bindable
    public ActivityNavigator mCallback;
    @Bindable
    public String mTitle;
    public ProductCardBase(Object _bindingComponent, View _root,
        int _localFieldCount, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPageData(@Nullable OrderItem PageData);
    public abstract void setCallback(@Nullable ActivityNavigator callback);
    public abstract void setTitle(@Nullable String Title);
}
