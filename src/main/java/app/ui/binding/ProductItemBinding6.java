/*
 * Binds one product card: it copies prices, images, rating, AR support and wishlist state from a
 * ProductItem into the inherited views, and routes five click listeners to a ProductActions view
 * model. Setters and item property changes set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes a snapshot of those bits, clears them, and updates
 * only the views the set bits cover. Bit 0x1 means the item changed, 0x2 the index, 0x4 the view
 * model, 0x8 the item's field 35, and 0x10 a full invalidate. The index and view model drive no
 * view; they are read only when a click arrives.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.actions.ProductActions;
import app.ui.generated.callback.ClickHandler;
import app.product.model.ProductItem;
import app.util.DeviceUtils;
import app.util.BindingAdapters;

/**
 * Acts as its own click listener: each ClickHandler carries a scope number, and onClick switches
 * on that number.
 */
public class ProductItemBinding6 extends LottieShimmerBinding  implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to their slots in the bindings array, so mapBindings stores those views
     * even though they have no binding expressions; it is filled once in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ZoomImageView productImage;
    @NonNull
    public final MaterialCardView arView;
    /**
     * Five listeners, one per clickable view; they are built once in the constructor and attached
     * on every full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    static {
        sViewsWithIds.put(R.id.product_image, 16);
        sViewsWithIds.put(R.id.price_ll, 17);
        sViewsWithIds.put(R.id.new_tag_iv, 18);
    }

    public ProductItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an array of 19 slots, indexed the way the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the item, registered under slot 0 in
        // setItem, is watched.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            );
        // Tags are cleared after mapBindings has found the views, so the views carry no leftover
        // binding tags.
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.arrowIcon.setTag(null);
        // These two views are fields of this class rather than the superclass, so their final
        // fields are assigned here.
        this.productImage = (ZoomImageView) bindings[1];
        this.productImage.setTag(null);
        this.arView = (MaterialCardView) bindings[2];
        this.arView.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        this.badgeText.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.summaryText.setTag(null);
        this.quantityText.setTag(null);
        this.extraText.setTag(null);
        this.loadingAnimation.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Each scope number matches a case in onClick: 1 container, 2 product image, 3 AR view, 4
        // arrow icon, 5 wishlist animation, as wired in executeBindings.
        mCallback3 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 5);
        mCallback2 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 4);
        // This runs last, so the first binding pass sees every final field set; it schedules
        // listener wiring and every item view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough, because the item masks in
                // executeBindings (0x11 and 0x19) include 0x10, so every item-derived view and the
                // listeners are refreshed.
                mDirtyFlags = 0x10l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including one from a setter such as setIndex
            // whose bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 33 and 1 match the ids the setters pass to notifyPropertyChanged. An object of
        // the wrong type causes a ClassCastException, and an unknown id returns false without
        // changing anything.
        if (2 == variableId) {
            setItem((ProductItem) variable);
        }
        else if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setViewModel((ProductActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProductItem Item) {
        // Moves the observation at local slot 0 to the new item, so that item's property changes
        // reach onFieldChange; a null item just drops the old observation.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // The binding itself is observable; id 2 is the same id setVariable routes to setItem.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        // Sets bit 0x2, but executeBindings reads nothing from it; the value matters only when the
        // wishlist view is clicked.
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProductActions ViewModel) {
        // Bit 0x4 drives no view update. The click handlers read the view model at click time, so
        // while it is null, clicks do nothing.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; returning true makes the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ProductItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ProductItem Item, int fieldId) {
        // Field id 0 signals a change of the whole item and redoes every item-derived view. Field
        // 35 sets 0x8, which the 0x19 masks cover but the 0x11 masks do not, so only the wishlist
        // state is rebound. Any other field id returns false and changes no view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so a setter that runs while views are
        // updated leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        // Each value is read once, so the whole pass uses the same item even if a setter replaces
        // it meanwhile.
        ProductItem item = this.item;
        java.lang.Integer index = this.index;
        ProductActions viewModel = this.viewModel;
        boolean itemHasMaxPrice;
        String itemGroupedPrice;
        String itemPromotionImage;
        int arViewVisibility;
        int minPriceVisibility;
        int discountVisibility;
        boolean itemPromotionImageIsNull;
        String itemThumbNail;
        String itemAvailability;
        int loadingViewVisibility;
        boolean itemInWishlist;
        String itemDiscount;
        String itemMinPrice;
        String itemRating;
        String itemName;
        String itemDominantColor;
        String itemMaxPrice;
        boolean itemPromotionImageIsEmpty;
        int ratingVisibility;
        int groupedPriceVisibility;
        int finalPriceVisibility;
        String itemFinalPrice;

        // the extra dirty bits record which side of each condition was taken
        if ((dirtyFlags & 0x19l) != 0) {
            // 0x19 covers an item change, field 35 and a full invalidate. Within it, 0x11
            // recomputes every item field, while a lone 0x8 takes the else branch and only the
            // wishlist flag below is read.
            long itemDirtyFlags = dirtyFlags & 0x11l;
            if (itemDirtyFlags != 0) {
                boolean itemHasFinalPrice;
                boolean itemIsArSupported;
                boolean itemHasMinPrice;
                boolean itemHasGroupedPrice;
                boolean itemHasDiscount;
                // A null item gives null texts and false flags, which turn the optional rows GONE.
                if (item != null) {
                    itemHasMaxPrice = item.hasMaxPrice();
                    itemGroupedPrice = item.groupedPrice;
                    // hasNoPrice() sets the flag that shows summaryText with formattedFinalPrice:
                    // true gives VISIBLE, false gives GONE.
                    itemHasFinalPrice = item.hasNoPrice();
                    itemFinalPrice = item.formattedFinalPrice;
                    itemThumbNail = item.thumbNail;
                    itemDiscount = item.formattedPrice;
                    itemMaxPrice = item.formattedMaxPrice;
                    // The AR check needs a Context, so it is taken from the root view.
                    itemIsArSupported = item.isArSupported(getRoot().getContext());
                    itemRating = item.rating;
                    itemHasMinPrice = item.hasMinPrice();
                    itemHasGroupedPrice = item.hasGroupedPrice();
                    itemHasDiscount = item.hasFinalPriceDiscount();
                    itemDominantColor = item.dominantColor;
                    itemAvailability = item.availability;
                    itemMinPrice = item.formattedMinPrice;
                    itemPromotionImage = item.promotionImage;
                    itemName = item.name;
                }
                else {
                    itemName = null;
                    itemAvailability = null;
                    itemFinalPrice = null;
                    itemThumbNail = null;
                    itemDiscount = null;
                    itemMaxPrice = null;
                    itemIsArSupported = false;
                    itemRating = null;
                    itemHasMinPrice = false;
                    itemGroupedPrice = null;
                    itemHasMaxPrice = false;
                    itemHasFinalPrice = false;
                    itemHasGroupedPrice = false;
                    itemHasDiscount = false;
                    itemDominantColor = null;
                    itemMinPrice = null;
                    itemPromotionImage = null;
                }
                // The bits ORed in from here on only record which branch was taken. The only one
                // read later is 64 (0x40), which lets showMaxPrice call hasMinPriceBelowMax only
                // when hasMaxPrice() returned true.
                if (itemDirtyFlags != 0) {
                    dirtyFlags |= itemHasMaxPrice ? 64L : 32L;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemHasFinalPrice ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemIsArSupported ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemHasMinPrice ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemHasGroupedPrice ? 256L : 128L;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemHasDiscount ? 16777216L : 8388608L;
                }
                finalPriceVisibility = itemHasFinalPrice ? View.VISIBLE : View.GONE;
                arViewVisibility = itemIsArSupported ? View.VISIBLE : View.GONE;
                minPriceVisibility = itemHasMinPrice ? View.VISIBLE : View.GONE;
                groupedPriceVisibility = itemHasGroupedPrice ? View.VISIBLE : View.GONE;
                discountVisibility = itemHasDiscount ? View.VISIBLE : View.GONE;
                itemPromotionImageIsNull = itemPromotionImage == null;
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemPromotionImageIsNull ? 1024L : 512L;
                }
                boolean itemRatingIsZero;
                if (itemRating != null) {
                    // Only the exact string "0" hides the rating. For example, "0" gives GONE,
                    // while "0.0" or null keep quantityText VISIBLE.
                    itemRatingIsZero = itemRating.equals("0");
                }
                else {
                    itemRatingIsZero = false;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    if (itemRatingIsZero) {
                        dirtyFlags |= 0x1000L | 262144L;
                    }
                    else {
                        dirtyFlags |= 0x800L | 131072L;
                    }
                }
                // A null promotion image is already caught by itemPromotionImageIsNull, so
                // emptiness is recorded as false here.
                if (itemPromotionImage != null) {
                    itemPromotionImageIsEmpty = itemPromotionImage.isEmpty();
                }
                else {
                    itemPromotionImageIsEmpty = false;
                }
                if ((dirtyFlags & 0x11l) != 0) {
                    dirtyFlags |= itemPromotionImageIsEmpty ? 1073741824L : 536870912L;
                }
                ratingVisibility = itemRatingIsZero ? View.GONE : View.VISIBLE;
                // subtitleText is hidden whenever item data is rebound; nothing in this binding
                // shows it.
                loadingViewVisibility = View.GONE;
            }
            else {
                // Placeholder values: the view writes below use the same 0x11 mask, so these are
                // never applied to views.
                loadingViewVisibility = 0;
                ratingVisibility = 0;
                itemAvailability = null;
                itemDiscount = null;
                finalPriceVisibility = 0;
                arViewVisibility = 0;
                itemMinPrice = null;
                itemFinalPrice = null;
                minPriceVisibility = 0;
                itemRating = null;
                itemThumbNail = null;
                itemGroupedPrice = null;
                itemHasMaxPrice = false;
                discountVisibility = 0;
                itemPromotionImageIsNull = false;
                itemName = null;
                itemDominantColor = null;
                itemMaxPrice = null;
                itemPromotionImage = null;
                itemPromotionImageIsEmpty = false;
                groupedPriceVisibility = 0;
            }
            // Read whenever any of 0x1, 0x8 or 0x10 is set, which is how a field-35 change alone
            // refreshes the wishlist animation.
            if (item != null) {
                itemInWishlist = item.getInWishlist();
            }
            else {
                itemInWishlist = false;
            }
        }
        else {
            itemMaxPrice = null;
            itemDominantColor = null;
            loadingViewVisibility = 0;
            groupedPriceVisibility = 0;
            itemAvailability = null;
            itemMinPrice = null;
            finalPriceVisibility = 0;
            arViewVisibility = 0;
            itemPromotionImageIsEmpty = false;
            itemFinalPrice = null;
            minPriceVisibility = 0;
            itemName = null;
            itemThumbNail = null;
            itemGroupedPrice = null;
            itemHasMaxPrice = false;
            discountVisibility = 0;
            itemPromotionImageIsNull = false;
            ratingVisibility = 0;
            itemPromotionImage = null;
            itemDiscount = null;
            itemRating = null;
            itemInWishlist = false;
        }
        // Taken only on a full invalidate. The tablet check here only records branch bits; the
        // visibility itself is computed again where the listeners are attached.
        long deviceDirtyFlags = dirtyFlags & 0x10l;
        if (deviceDirtyFlags != 0) {
            if (deviceDirtyFlags != 0) {
                dirtyFlags |= 0x100000000L;
            }
            if ((dirtyFlags & 0x10l) != 0) {
                dirtyFlags |= DeviceUtils.isTablet(getRoot().getContext()) ? 4194304L : 2097152L;
            }
        }
        // Null or empty counts as missing. For example, null gives GONE and a null URL, an empty
        // string gives GONE and an empty URL, and any other string is shown and passed on as the
        // URL. The loader is still called when the icon is hidden.
        long promotionDirtyFlags = dirtyFlags & 0x11l;
        String promotionImageUrl;
        int promotionImageVisibility;
        if (promotionDirtyFlags != 0) {
            boolean promotionImageMissing;
            if (itemPromotionImageIsNull) {
                promotionImageMissing = true;
            }
            else {
                promotionImageMissing = itemPromotionImageIsEmpty;
            }
            promotionImageUrl = itemPromotionImageIsEmpty ? "" : itemPromotionImage;
            if (promotionDirtyFlags != 0) {
                dirtyFlags |= promotionImageMissing ? 67108864L : 33554432L;
            }
            promotionImageVisibility = promotionImageMissing ? View.GONE : View.VISIBLE;
        }
        else {
            promotionImageUrl = null;
            promotionImageVisibility = 0;
        }
        boolean showMaxPrice;
        // For example, hasMaxPrice() true and hasMinPriceBelowMax() true give VISIBLE for
        // badgeText and labelText, while hasMaxPrice() false gives GONE without calling
        // hasMinPriceBelowMax().
        if ((dirtyFlags & 0x40l) != 0 && item != null) {
            showMaxPrice = item.hasMinPriceBelowMax();
        }
        else {
            showMaxPrice = false;
        }
        long maxPriceDirtyFlags = dirtyFlags & 0x11l;
        int maxPriceVisibility;
        if (maxPriceDirtyFlags != 0) {
            if (!itemHasMaxPrice) {
                showMaxPrice = false;
            }
            if (maxPriceDirtyFlags != 0) {
                dirtyFlags |= showMaxPrice ? 268435456L : 134217728L;
            }
            maxPriceVisibility = showMaxPrice ? View.VISIBLE : View.GONE;
        }
        else {
            maxPriceVisibility = 0;
        }
        // Every item-derived view is written together under 0x11; a lone 0x8 change touches none
        // of them.
        if ((dirtyFlags & 0x11l) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemAvailability);
            this.icon.setVisibility(promotionImageVisibility);
            // The promotion icon gets no placeholder colour, while the product thumbnail uses the
            // item's dominant colour.
            BindingAdapters.loadImageWithPlaceholder(this.icon, promotionImageUrl, null);
            BindingAdapters.loadImageWithPlaceholder(this.productImage, itemThumbNail, itemDominantColor);
            this.arView.setVisibility(arViewVisibility);
            this.subtitleText.setVisibility(loadingViewVisibility);
            TextViewBindingAdapter.setText(this.priceText, itemGroupedPrice);
            this.priceText.setVisibility(groupedPriceVisibility);
            TextViewBindingAdapter.setText(this.noteText, itemName);
            TextViewBindingAdapter.setText(this.badgeText, itemMaxPrice);
            // badgeText and labelText share one visibility, so the max price and its label appear
            // and disappear together.
            this.badgeText.setVisibility(maxPriceVisibility);
            this.labelText.setVisibility(maxPriceVisibility);
            TextViewBindingAdapter.setText(this.detailText, itemMinPrice);
            this.detailText.setVisibility(minPriceVisibility);
            TextViewBindingAdapter.setText(this.summaryText, itemFinalPrice);
            this.summaryText.setVisibility(finalPriceVisibility);
            TextViewBindingAdapter.setText(this.quantityText, itemRating);
            this.quantityText.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.extraText, itemDiscount);
            this.extraText.setVisibility(discountVisibility);
        }
        // Listeners are attached only on a full invalidate. They stay valid across item changes
        // because each one reads the current item and view model when clicked.
        if ((dirtyFlags & 0x10l) != 0) {
            this.container.setOnClickListener(mCallback1);
            this.arrowIcon.setOnClickListener(mCallback4);
            this.productImage.setOnClickListener(mCallback2);
            this.arView.setOnClickListener(mCallback3);
            this.loadingAnimation.setOnClickListener(mCallback5);
            // The wishlist button and its word show only on tablets. This is decided only on a full rebind,
            // never on item changes.
            ((View) this.loadingAnimation.getParent()).setVisibility(DeviceUtils.isTablet(getRoot().getContext()) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x19l) != 0) {
            // Runs on an item change, field 35 or a full invalidate; with a null item it receives
            // false.
            BindingAdapters.setInWishList(this.loadingAnimation, itemInWishlist);
        }
    }
    // callback impls
    @Override
    public final void onClick(int scope, android.view.View view) {
        // Each case does nothing unless both the view model and the item are non-null at click
        // time.
        switch(scope) {
            case 1: {
                // viewModel.onProductClick(item.entityId, item.name, item.thumbNail, item.dominantColor)
                {
                    ProductActions viewModel = this.viewModel;
                    boolean viewModelNonNull = viewModel != null;
                    ProductItem item = this.item;
                    boolean itemNonNull = item != null;
                    if (viewModelNonNull && itemNonNull) {
                        viewModel.onProductClick(item.entityId, item.name, item.thumbNail, item.dominantColor);
                    }
                }
                break;
            }
            case 3: {
                // viewModel.onItemClick(item.position)
                {
                    ProductActions viewModel = this.viewModel;
                    boolean viewModelNonNull = viewModel != null;
                    ProductItem item = this.item;
                    boolean itemNonNull = item != null;
                    if (viewModelNonNull && itemNonNull) {
                        // Uses the item's own position, not the index set through setIndex.
                        viewModel.onItemClick(item.position);
                    }
                }
                break;
            }
            case 5: {
                // viewModel.onWishlistClick(view, index, item.entityId, item.inWishlist, item.wishlistItemId)
                {
                    ProductActions viewModel = this.viewModel;
                    boolean viewModelNonNull = viewModel != null;
                    ProductItem item = this.item;
                    boolean itemNonNull = item != null;
                    if (viewModelNonNull && itemNonNull) {
                        // mIndex should be set before a wishlist click; it is unboxed here, and a
                        // null value is passed as 0.
                        java.lang.Integer index = this.index;
                        java.lang.String itemEntityId = item.entityId;
                        // The wishlist state and ids are read at click time, so they reflect any
                        // change made since the last bind.
                        boolean itemInWishlist = item.getInWishlist();
                        java.lang.String itemWishlistItemId = item.wishlistItemId;
                        viewModel.onWishlistClick(view, ViewDataBinding.safeUnbox(index), itemEntityId, itemInWishlist, itemWishlistItemId);
                    }
                }
                break;
            }
            case 2: {
                // viewModel.onProductClick(item.entityId, item.name, item.thumbNail, item.dominantColor)
                {
                    ProductActions viewModel = this.viewModel;
                    boolean viewModelNonNull = viewModel != null;
                    ProductItem item = this.item;
                    boolean itemNonNull = item != null;
                    if (viewModelNonNull && itemNonNull) {
                        viewModel.onProductClick(item.entityId, item.name, item.thumbNail, item.dominantColor);
                    }
                }
                break;
            }
            case 4: {
                // viewModel.onAddToCart(item.requiresOptions(), item.entityId, item.name, item.thumbNail, item.dominantColor)
                {
                    ProductActions viewModel = this.viewModel;
                    boolean viewModelNonNull = viewModel != null;
                    ProductItem item = this.item;
                    boolean itemNonNull = item != null;
                    if (viewModelNonNull && itemNonNull) {
                        // All five values are read from the item at click time and passed in this
                        // order.
                        boolean itemRequiresOptions = item.requiresOptions();
                        java.lang.String itemEntityId = item.entityId;
                        java.lang.String itemName = item.name;
                        java.lang.String itemThumbNail = item.thumbNail;
                        java.lang.String itemDominantColor = item.dominantColor;
                        viewModel.onAddToCart(itemRequiresOptions, itemEntityId, itemName, itemThumbNail, itemDominantColor);
                    }
                }
                break;
            }
        }
    }
}
