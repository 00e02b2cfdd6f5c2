/*
 * Abstract data-binding base for a layout with a Lottie animation view and a RecyclerView, plus
 * three bindable variables that concrete subclasses store through the abstract setters. The
 * subclass constructor passes in both views, and they stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.cart.OrderListResponse;
import app.ui.actions.MyOrdersNavigator;

public abstract class AnimatedListBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView mAnimation;

    @NonNull
    public final RecyclerView mRecycler;

    @Bindable
    public OrderListResponse mViewModel;

    @Bindable
    public MyOrdersNavigator mProductData;

    @Bindable
    public Boolean mLoading;

    /**
     * Java requires the superclass call first; it hands the binding component, root and local
     * field count to ViewDataBinding before the two views are kept.
     */
    public AnimatedListBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animation, RecyclerView recycler) {

        super(_bindingComponent, _root, _localFieldCount);

        this.mAnimation = animation;

        this.mRecycler = recycler;
    }

    public abstract void setProductData(@Nullable MyOrdersNavigator MyOrdersNavigator);

    public abstract void setViewModel(@Nullable OrderListResponse MyOrdersAdapter);

    public abstract void setLoading(@Nullable Boolean Loading);
}
