/*
 * Abstract base for an order item binding laid out in a shimmer container. It holds two bindable
 * variables, the order item and a fragment holder, whose setters the concrete binding implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.actions.SecondaryFragmentHolder;
import app.cart.OrderItem;

public abstract class ShimmerBinding extends ViewDataBinding {

    @Bindable
    public OrderItem product;

    @Bindable
    public SecondaryFragmentHolder handler;

    /**
     * The container argument is accepted but not stored on this class.
     */
    public ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShimmerFrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProduct(@Nullable OrderItem product);

    public abstract void setHandler(@Nullable SecondaryFragmentHolder handler);
}
