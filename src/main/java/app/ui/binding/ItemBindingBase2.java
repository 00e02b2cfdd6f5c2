/*
 * Abstract data-binding base for a product item layout. It holds the located views plus three
 * bindable variables: a page index, a product item and an action handler. Their setters are left
 * to concrete subclasses. A subclass locates the views from its bindings array and passes them to
 * the constructor, which hands the field count to ViewDataBinding and keeps the views in public
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.actions.ProductActions;
import app.product.model.ProductItem;

public abstract class ItemBindingBase2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Bindable fields are public so a concrete subclass can read them when it rebinds, and callers
     * can read the current values.
     */
    @Bindable
    public Integer pageIndex;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView headingText;

    @Bindable
    public ProductItem itemViewModel;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceText;

    @Bindable
    public ProductActions actionHandler;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Views arrive already located and cast by the subclass. localFieldCount is how many
     * observable slots ViewDataBinding reserves for this binding.
     */
    public ItemBindingBase2(Object dataBindingComponent, View root, int localFieldCount,
                            AppCompatImageView iconImage,
                            LinearLayoutCompat rowLayout,
                            RelativeLayout containerLayout,
                            TextView subtitleText,
                            ShimmerFrameLayout shimmerText,
                            AppCompatTextView headingText,
                            TextView descriptionText,
                            TextView priceText,
                            TextView timeText,
                            TextView statusText,
                            AppCompatTextView actionText,
                            TextView footnoteText,
                            LinearLayoutCompat footerLayout,
                            LottieAnimationView loadingAnimation) {
        super(dataBindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.headingText = headingText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.footnoteText = footnoteText;
        this.loadingAnimation = loadingAnimation;
    }

    /**
     * Each setter is abstract, so the concrete binding decides which dirty bits a change sets and
     * when it requests a rebind.
     */
    public abstract void setPageIndex(@Nullable Integer data);

    public abstract void setItemViewModel(@Nullable ProductItem object);

    public abstract void setActionHandler(@Nullable ProductActions object);

}
