package app.ui.binding;

import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrivio.R;

import app.product.model.Product;
import app.ui.actions.ProductDetailsHelper;
import app.ui.actions.ProductDetailsPresenter;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

/**
 * Binds activity_product_details, the product page. Slots 1 to 10 are bound: name, regular price
 * (struck through while discounted), final price, availability, short description, the wish-list
 * heart, the price-drop and back-in-stock alert links, the review count (scrolls to the reviews)
 * and the progress bar. Slots 11 to 23 come by id: the toolbar, the scroll view, the image pager,
 * the option and quantity containers, the static and floating buy layouts, the related, tier
 * price and additional information lists, which the activity fills, and the two headings the
 * page scrolls to; slots 24 to 28 are the cart, buy-now and compare buttons, which call the
 * helper; slot 29, by id, shows the product's quantity. The other views of the base
 * are not part of this layout and stay null. viewState, the product, is observed as local field 0.
 * Dirty bits: 1 product, 2 presenter, 4 title, 8 loading, 16 full rebind.
 */
public class ProductDetailsDataBinding extends ReportScreenBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.images_view_pager, 13);
        sViewsWithIds.put(R.id.options_container, 14);
        sViewsWithIds.put(R.id.quantity_container, 15);
        sViewsWithIds.put(R.id.static_buy_layout, 16);
        sViewsWithIds.put(R.id.floating_buy_layout, 17);
        sViewsWithIds.put(R.id.related_products_rv, 18);
        sViewsWithIds.put(R.id.tier_prices_rv, 19);
        sViewsWithIds.put(R.id.additional_info_rv, 20);
        sViewsWithIds.put(R.id.toolbar_title, 21);
        sViewsWithIds.put(R.id.more_information_heading, 22);
        sViewsWithIds.put(R.id.reviews_heading, 23);
        sViewsWithIds.put(R.id.add_to_cart_btn, 24);
        sViewsWithIds.put(R.id.buy_now_btn, 25);
        sViewsWithIds.put(R.id.add_to_compare_btn, 26);
        sViewsWithIds.put(R.id.floating_add_to_cart_btn, 27);
        sViewsWithIds.put(R.id.floating_buy_now_btn, 28);
        sViewsWithIds.put(R.id.qty_tv, 29);
    }

    /** The page's toolbar; its toolbar_title child shows the product's name. */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final ProgressBar mboundView10;
    @Nullable
    private final View.OnClickListener mCallbackWishlist;
    @Nullable
    private final View.OnClickListener mCallbackPriceAlert;
    @Nullable
    private final View.OnClickListener mCallbackStockAlert;
    @Nullable
    private final View.OnClickListener mCallbackReviews;
    @Nullable
    private final View.OnClickListener mCallbackAddToCart;
    @Nullable
    private final View.OnClickListener mCallbackBuyNow;
    @Nullable
    private final View.OnClickListener mCallbackCompare;

    /** The buy layouts' buttons (add to cart, buy now) and the compare button. */
    @NonNull
    private final View addToCartButton;
    @NonNull
    private final View buyNowButton;
    @NonNull
    private final View compareButton;
    @NonNull
    private final View floatingAddToCartButton;
    @NonNull
    private final View floatingBuyNowButton;

    /** The quantity the stepper sets (the product's qty). */
    @NonNull
    public final AppCompatTextView qtyText;

    /** Cart and compare actions of the page; read when a button is tapped. */
    @Nullable
    public ProductDetailsHelper helper;

    private long mDirtyFlags = -1L;

    public ProductDetailsDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ProductDetailsDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LinearLayoutCompat) bindings[0],         // rootLayout
                (AppCompatTextView) bindings[1],          // titleText: name
                null,                                     // summaryCard
                (AppCompatTextView) bindings[2],          // subtitleText: regular price
                null,                                     // iconImage
                (RecyclerView) bindings[20],              // itemsList: additional information
                null,                                     // headerLayout
                (AppCompatTextView) bindings[9],          // countText: review count
                null,                                     // shimmerLayout
                null,                                     // dateText
                (AppCompatTextView) bindings[3],          // priceText: final price
                null,                                     // totalText
                (LinearLayoutCompat) bindings[17],        // bottomLayout: floating buy layout
                null,                                     // actionLayout
                (AppCompatTextView) bindings[7],          // tipText: price-drop alert
                (AppCompatTextView) bindings[5],          // noteText: short description
                null,                                     // labelText
                null,                                     // valueText
                null,                                     // unitText
                (AppCompatTextView) bindings[4],          // statusText: availability
                null,                                     // tabs
                (ViewPager) bindings[13],                 // pager: images
                (AppCompatTextView) bindings[22],         // emptyText: more information heading
                (LinearLayoutCompat) bindings[14],        // chartLayout: options
                null,                                     // legendList
                null,                                     // pieChart
                (LinearLayoutCompat) bindings[15],        // listLayout: bundle quantities
                (AppCompatTextView) bindings[23],         // errorText: reviews heading
                (RecyclerView) bindings[18],              // detailList: related products
                (NestedScrollView) bindings[12],          // scrollView
                (AppCompatTextView) bindings[8],          // hintText: back-in-stock alert
                (LinearLayoutCompat) bindings[16],        // footerLayout: static buy layout
                null,                                     // captionText
                (RecyclerView) bindings[19],              // gridList: tier prices
                null,                                     // sideList
                (LottieAnimationView) bindings[6]);       // loadingAnimation: wish-list heart
        this.toolbar = (Toolbar) bindings[11];
        rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        statusText.setTag(null);
        noteText.setTag(null);
        loadingAnimation.setTag(null);
        tipText.setTag(null);
        hintText.setTag(null);
        countText.setTag(null);
        this.mboundView10 = (ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.addToCartButton = (View) bindings[24];
        this.buyNowButton = (View) bindings[25];
        this.compareButton = (View) bindings[26];
        this.floatingAddToCartButton = (View) bindings[27];
        this.floatingBuyNowButton = (View) bindings[28];
        this.qtyText = (AppCompatTextView) bindings[29];
        setRootTag(root);
        mCallbackWishlist = new ClickHandler(this, 1);
        mCallbackPriceAlert = new ClickHandler(this, 2);
        mCallbackStockAlert = new ClickHandler(this, 3);
        mCallbackReviews = new ClickHandler(this, 4);
        mCallbackAddToCart = new ClickHandler(this, 5);
        mCallbackBuyNow = new ClickHandler(this, 6);
        mCallbackCompare = new ClickHandler(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewState((Product) variable);
        } else if (1 == variableId) {
            setStats((ProductDetailsPresenter) variable);
        } else if (43 == variableId) {
            setTitle((String) variable);
        } else if (20 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable Product state) {
        updateRegistration(0, state);
        this.viewState = state;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setStats(@Nullable ProductDetailsPresenter helper) {
        this.stats = helper;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /** Not a layout variable: the page's cart and compare buttons call it. */
    public void setHelper(@Nullable ProductDetailsHelper helper) {
        this.helper = helper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change reported by the product refreshes everything read from it.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = viewState;
        Boolean isLoading = loading;
        // 0x11: the product or a full rebind. A null product empties the texts and hides the links.
        if ((dirtyFlags & 0x11L) != 0) {
            String name = null;
            String formattedPrice = null;
            String formattedFinalPrice = null;
            String availability = null;
            String shortDescription = null;
            String reviews = null;
            String qty = null;
            boolean discounted = false;
            boolean inWishlist = false;
            boolean priceAlert = false;
            boolean stockAlert = false;
            if (product != null) {
                name = product.getName();
                formattedPrice = product.getFormattedPrice();
                formattedFinalPrice = product.getFormattedFinalPrice();
                availability = product.getAvailability();
                shortDescription = product.getShortDescription();
                discounted = product.getHasFinalPriceDiscount();
                inWishlist = product.getInWishlist();
                priceAlert = product.getShowPriceDropAlert();
                stockAlert = product.getShowBackInStockAlert() && !product.getAvailable();
                reviews = getRoot().getResources().getString(R.string.x_reviews, String.valueOf(product.getReviewCount()));
                qty = product.getQty();
            }
            TextViewBindingAdapter.setText(titleText, name);
            // Without a discount the final price is the only price shown.
            TextViewBindingAdapter.setText(priceText, formattedFinalPrice == null || formattedFinalPrice.isEmpty() ? formattedPrice : formattedFinalPrice);
            TextViewBindingAdapter.setText(subtitleText, formattedPrice);
            subtitleText.setVisibility(discounted ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(statusText, availability);
            TextViewBindingAdapter.setText(noteText, shortDescription);
            TextViewBindingAdapter.setText(countText, reviews);
            TextViewBindingAdapter.setText(qtyText, qty);
            tipText.setVisibility(priceAlert ? View.VISIBLE : View.GONE);
            hintText.setVisibility(stockAlert ? View.VISIBLE : View.GONE);
            BindingAdapters.setInWishList(loadingAnimation, inWishlist);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            subtitleText.setPaintFlags(subtitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            loadingAnimation.setOnClickListener(mCallbackWishlist);
            tipText.setOnClickListener(mCallbackPriceAlert);
            hintText.setOnClickListener(mCallbackStockAlert);
            countText.setOnClickListener(mCallbackReviews);
            addToCartButton.setOnClickListener(mCallbackAddToCart);
            floatingAddToCartButton.setOnClickListener(mCallbackAddToCart);
            buyNowButton.setOnClickListener(mCallbackBuyNow);
            floatingBuyNowButton.setOnClickListener(mCallbackBuyNow);
            compareButton.setOnClickListener(mCallbackCompare);
        }
        // 0x18: loading changed or a full rebind; a null flag counts as not loading.
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView10.setVisibility(ViewDataBinding.safeUnbox(isLoading) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 1 toggles the wish list, 2 asks for a price-drop alert, 3 for a back-in-stock alert, 4
     * scrolls to the reviews (the presenter); 5 adds to the cart, 6 buys now, 7 adds to the
     * compare list (the helper). Nothing happens while the one it needs is not set.
     */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        if (sourceId >= 5) {
            ProductDetailsHelper cart = helper;
            if (cart == null) {
                return;
            }
            if (sourceId == 5) {
                cart.onAddToCartClick();
            } else if (sourceId == 6) {
                cart.onBuyNowClick();
            } else {
                cart.onCompareClick();
            }
            return;
        }
        ProductDetailsPresenter presenter = stats;
        if (presenter == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                presenter.onWishlistClick();
                break;
            case 2:
                presenter.onPriceAlertClick();
                break;
            case 3:
                presenter.onStockAlertClick();
                break;
            case 4:
                presenter.scrollToReviews();
                break;
            default:
                break;
        }
    }
}
