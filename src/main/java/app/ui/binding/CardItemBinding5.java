/*
 * Abstract data-binding base for a product card. It holds final references to the card's eleven
 * bound views, which are passed in once through the constructor. It also declares three bindable
 * variables: a ProductItem, an Integer quantity and a ProductActions. A concrete subclass must
 * implement their setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.product.model.ProductItem;
import app.ui.actions.ProductActions;

public abstract class CardItemBinding5 extends ViewDataBinding {

    @Bindable
    public ProductItem detail;

    @Bindable
    public Integer quantity;

    @Bindable
    public ProductActions summary;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView noteText;

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView priceText;

    /**
     * Hands obj, view and i straight to ViewDataBinding. Every view field is final, so this is the
     * only place each one is assigned, and the argument order must match the order in which the
     * subclass passes the views.
     */
    public CardItemBinding5(Object obj, View view, int i, RelativeLayout relativeLayout, AppCompatImageView imageView,
            ShimmerFrameLayout shimmerFrameLayout, LinearLayoutCompat linearLayoutCompat, MaterialCardView materialCardView, TextView textView, ShimmerFrameLayout shimmerFrameLayout2,
            AppCompatCheckBox checkBox, TextView subtitleText, TextView priceText, TextView noteText, TextView badgeText, TextView labelText, LottieAnimationView lottieAnimationView) {
        super(obj, view, i);
        this.container = relativeLayout;
        this.image = imageView;
        this.card = materialCardView;
        this.titleText = textView;
        this.checkBox = checkBox;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.noteText = noteText;
        this.badgeText = badgeText;
        this.labelText = labelText;
        this.animationView = lottieAnimationView;
    }

    /**
     * Accepts null, as do the other two setters. The matching public field can also be assigned
     * directly, which bypasses whatever the subclass implementation does.
     */
    public abstract void setDetail(@Nullable ProductItem productDetail);

    public abstract void setQuantity(@Nullable Integer num);

    public abstract void setSummary(@Nullable ProductActions productActions);
}
