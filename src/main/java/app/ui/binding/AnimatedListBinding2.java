/*
 * Declares the base data-binding class for a layout that pairs a Lottie animation view with a
 * RecyclerView. It stores both views plus three @Bindable variables: a review list response, a
 * navigator and a loading flag. A concrete subclass implements the setters for these variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.actions.MyReviewsNavigator;
import app.cart.ReviewListResponse;

public abstract class AnimatedListBinding2 extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public ReviewListResponse detailState;

    @Bindable
    public MyReviewsNavigator userState;

    @Bindable
    public Boolean loading;

    public abstract void setUser(@Nullable MyReviewsNavigator user);

    public abstract void setDetailState(@Nullable ReviewListResponse listResponse);

    public abstract void setLoading(@Nullable Boolean loading);


    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding, then
     * keeps the two views.
     */
    public AnimatedListBinding2(Object binding, View root, int lastIndex, LottieAnimationView animationView, RecyclerView recyclerView) {
        super(binding, root, lastIndex);

        this.animationView = animationView;
        this.recyclerView = recyclerView;
    }

}
