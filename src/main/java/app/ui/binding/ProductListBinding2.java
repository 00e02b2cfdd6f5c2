/*
 * Base binding for a product list screen with a toolbar, pull-to-refresh list, empty-state layout,
 * action button and loading animation. The constructor stores the mapped views as final fields.
 * The bindable fields hold the screen's variables, which a concrete subclass fills through the
 * abstract setters and uses when it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.cart.Wishlist;
import app.ui.actions.ActivityHolder2;
import app.ui.actions.WishListController;

public abstract class ProductListBinding2 extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * These fields are the values the subclass binds from; each abstract setter below is expected
     * to store into its matching field and trigger a rebind.
     */
    @Bindable
    public WishListController mWishListController;
    @Bindable
    public ActivityHolder2 mActivityHolder;
    @Bindable
    public Wishlist mWishlist;
    @Bindable
    public Boolean mLoading;
    @Bindable
    public String mTitle;
    @Bindable
    public Boolean mEmptyState;
    @Bindable
    public String mSubtitle;
    @Bindable
    public Integer mItemCount;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * `localFieldCount` is passed straight to `ViewDataBinding` as the number of observed slots
     * the subclass uses.
     */
    public ProductListBinding2(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingAnimation, AppCompatButton actionButton, LinearLayoutCompat headerLayout, RelativeLayout emptyLayout, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView textView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    /**
     * The setters are all nullable, so an implementation must handle a null controller, holder,
     * flag or text.
     */
    public abstract void setWishListController(@Nullable WishListController wishListController);

    public abstract void setActivityHolder(@Nullable ActivityHolder2 activityHolder);

    public abstract void setWishlist(@Nullable Wishlist wishlist);

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setTitle(@Nullable String title);

    public abstract void setEmptyState(@Nullable Boolean emptyState);

    public abstract void setSubtitle(@Nullable String subtitle);
}
