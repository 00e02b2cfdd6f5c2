/*
 * Abstract data-binding base for a home-screen carousel layout. It keeps final references to the
 * title, icon, text labels, root ConstraintLayout and a Lottie loading animation. It also declares
 * three bindable variables for the section data, its navigation handler and its display style.
 * Subclasses pass the views in from the inflated layout, and the framework reads the variables
 * when it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.actions.AddressData;
import app.ui.actions.CategoryNavigator2;
import app.model.parcel.HomeSection;

public abstract class CarouselBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * The three bindable variables are public and start null; nothing in this class assigns them,
     * so they only hold values once a subclass or caller sets them.
     */
    @Bindable
    public HomeSection carouselData;
    @Bindable
    public CategoryNavigator2 carouselHandler;
    @Bindable
    public AddressData styleInfo;

    public CarouselBindingBase(Object obj, View view, int i, AppCompatTextView titleText, ImageView iconImage, LinearLayout linearLayout, TextView subtitleText, ConstraintLayout rootLayout, ShimmerFrameLayout shimmerLayout, LinearLayoutCompat linearLayoutCompat,
    TextView ratingText, ShimmerFrameLayout secondShimmerLayout, AppCompatTextView badgeText, TextView detailText, TextView countText, TextView timeText, TextView priceLabel, TextView stockText, LottieAnimationView loadingAnimation) {

        // The first three arguments go straight to ViewDataBinding: the binding component, the
        // root view and the number of observable fields the subclass registers.
        super(obj, view, i);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.ratingText = ratingText;
        this.badgeText = badgeText;
        this.detailText = detailText;
        this.countText = countText;
        this.timeText = timeText;
        this.priceLabel = priceLabel;
        this.stockText = stockText;
        this.loadingAnimation = loadingAnimation;
    }
}
