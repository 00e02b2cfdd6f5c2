/*
 * Declares an abstract binding for a product row: it keeps typed references to the row's text,
 * image, container and animation views plus three bindable values, a position index, a product
 * item and an actions view model. Subclasses create it through the constructor and implement the
 * three setters, which decide how new values reach the views. The views are plain final fields
 * fixed at construction, so only the bindable values change over the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.product.model.ProductItem;
import app.ui.actions.ProductActions;

public abstract class LottieShimmerBinding extends ViewDataBinding {
    /**
     * Boxed, so it may be null until setIndex is called.
     */
    @Bindable
    public Integer index;
    @Bindable
    public ProductItem item;
    @Bindable
    public ProductActions viewModel;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView summaryText;
    @NonNull
    public final AppCompatTextView quantityText;
    @NonNull
    public final AppCompatTextView extraText;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    public LottieShimmerBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ShimmerFrameLayout shimmerFrameLayout, AppCompatTextView appCompatTextView2, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView3, ShimmerFrameLayout shimmerFrameLayout2, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, LottieAnimationView lottieAnimationView) {
        // The int is passed through as the count of observed local fields that ViewDataBinding
        // tracks.
        super(obj, view, i);
        // Views are matched to fields by argument position, so a subclass must pass them in this
        // exact order; for example, the second image argument becomes arrowIcon and the tenth text
        // view becomes extraText.
        this.titleText = appCompatTextView;
        this.container = relativeLayout;
        this.icon = appCompatImageView;
        this.arrowIcon = appCompatImageView2;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.noteText = appCompatTextView4;
        this.badgeText = appCompatTextView5;
        this.labelText = appCompatTextView6;
        this.detailText = appCompatTextView7;
        this.summaryText = appCompatTextView8;
        this.quantityText = appCompatTextView9;
        this.extraText = appCompatTextView10;
        this.loadingAnimation = lottieAnimationView;
    }

    /**
     * The abstract setters leave dirty tracking and rebinding to the subclass.
     */
    public abstract void setIndex(@Nullable Integer num);

    public abstract void setItem(@Nullable ProductItem productItem);

    public abstract void setViewModel(@Nullable ProductActions productActions);
}
