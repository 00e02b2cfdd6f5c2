/*
 * Holds a product item, an address data object and a sort order as bindable variables, plus twelve
 * view fields, and leaves the setters for a subclass to implement. The constructor receives
 * fifteen views after the binding component, root and observable-field count. It stores all of
 * them in fields except the two shimmer layouts and the linear float layout. Subclasses fill the
 * variables and decide which views each one updates.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.ProductItem;
import app.ui.actions.AddressData;

public abstract class DetailBinding2 extends ViewDataBinding {

    // variables
    @Bindable public ProductItem mDetailItem;
    @Bindable public AddressData mListItem;
    @Bindable public Integer mSortOrder;

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView favoriteImage;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView discountText;
    @NonNull
    public final android.widget.TextView finalPriceText;
    @NonNull
    public final android.widget.TextView formattedPriceText;
    @NonNull
    public final android.widget.TextView availabilityText;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.TextView dominantColorText;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;

    /**
     * _localFieldCount is the number of observable fields the subclass registers; it is passed to
     * ViewDataBinding unchanged.
     */
    public DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.widget.RelativeLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView thumbnailImage
        , androidx.appcompat.widget.AppCompatImageView favoriteImage
        , com.facebook.shimmer.ShimmerFrameLayout animLayout
        , androidx.appcompat.widget.LinearLayoutCompat floatLayout
        , android.widget.TextView priceText
        , com.facebook.shimmer.ShimmerFrameLayout discountLayout
        , androidx.appcompat.widget.AppCompatTextView discountText
        , android.widget.TextView finalPriceText
        , android.widget.TextView formattedPriceText
        , android.widget.TextView availabilityText
        , android.widget.TextView ratingText
        , android.widget.TextView dominantColorText
        , com.airbnb.lottie.LottieAnimationView animationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.favoriteImage = favoriteImage;
        this.priceText = priceText;
        this.discountText = discountText;
        this.finalPriceText = finalPriceText;
        this.formattedPriceText = formattedPriceText;
        this.availabilityText = availabilityText;
        this.ratingText = ratingText;
        this.dominantColorText = dominantColorText;
        this.animationView = animationView;
    }
    /**
     * None of the three values is handled here; each implementation stores its value and decides
     * which views react to it.
     */
    public abstract void setListItem(@Nullable AddressData ListItem);

    public abstract void setDetailItem(@Nullable ProductItem DetailItem);

    public abstract void setSortOrder(@Nullable Integer sortOrder);
}
