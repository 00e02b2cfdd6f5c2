/*
 * Abstract data-binding base for a product row layout. It keeps final references to the row's text
 * views, images, container and a Lottie loading view, and it holds three bindable variables: a
 * ProductActions handler, a list position and the ProductItem shown. Subclasses implement the
 * three nullable setters that bind them.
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

public abstract class ProductDetailBinding2 extends ViewDataBinding {
    
    @NonNull
    public final AppCompatTextView titleView;
    
    @NonNull
    public final RelativeLayout container;
    
    @NonNull
    public final AppCompatImageView thumbnail;
    
    @NonNull
    public final AppCompatImageView badge;
    
    @NonNull
    public final AppCompatTextView subtitleView;
    
    /**
     * priceView, oldPriceView, stockView, ratingView, favoriteView and newTagView are plain
     * TextViews. titleView, subtitleView, discountView and countView are AppCompatTextViews,
     * matching the constructor's argument types.
     */
    @NonNull
    public final TextView priceView;
    
    @NonNull
    public final AppCompatTextView discountView;
    
    @NonNull
    public final TextView oldPriceView;
    
    @NonNull
    public final TextView stockView;
    
    @NonNull
    public final TextView ratingView;
    
    @NonNull
    public final TextView favoriteView;
    
    @NonNull
    public final AppCompatTextView countView;
    
    @NonNull
    public final TextView newTagView;
    
    @NonNull
    public final LottieAnimationView loadingView;
    
    @Bindable
    public ProductActions handler;
    
    /**
     * position is a boxed Integer, so callers may pass null as well as an index.
     */
    @Bindable
    public Integer position;
    
    @Bindable
    public ProductItem product;
    
    /**
     * Views are assigned by argument position. For example, appCompatTextView2 becomes titleView,
     * appCompatTextView4 becomes discountView, appCompatTextView5 becomes countView, and
     * animationView becomes loadingView.
     */
    public ProductDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView appCompatTextView2, RelativeLayout container, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, ShimmerFrameLayout priceContainer, AppCompatTextView appCompatTextView3, LinearLayoutCompat productBadge, TextView textView2, ShimmerFrameLayout priceLl, AppCompatTextView appCompatTextView4, TextView textView3, TextView textView4, TextView textView5, TextView textView6, AppCompatTextView appCompatTextView5, TextView textView7, LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = appCompatTextView2;
        this.container = container;
        this.thumbnail = appCompatImageView2;
        this.badge = appCompatImageView3;
        this.subtitleView = appCompatTextView3;
        this.priceView = textView2;
        this.discountView = appCompatTextView4;
        this.oldPriceView = textView3;
        this.stockView = textView4;
        this.ratingView = textView5;
        this.favoriteView = textView6;
        this.countView = appCompatTextView5;
        this.newTagView = textView7;
        this.loadingView = animationView;
    }
    
    public abstract void setHandler(@Nullable ProductActions handler);
    
    public abstract void setProduct(@Nullable ProductItem product);
    
    public abstract void setPosition(@Nullable Integer position);
}
