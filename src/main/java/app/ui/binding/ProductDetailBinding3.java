/*
 * Binds a ProductItem to a product card: loads the product and promotion images, fills name and
 * price texts, and shows or hides price rows, rating, the add-to-cart button and reviewsText from
 * the item's flags. Five click listeners feed onClick, which forwards the current item's fields to
 * a ProductActions handler. The item is registered as an observable, so its changes arrive through
 * onFieldChange and onProductFieldChange. Setters and callbacks set dirtyFlags bits (0x1 item, 0x2
 * page index, 0x4 handler, 0x8 field 35, 0x10 full invalidation), and executeBindings consumes
 * them, rewriting only the affected views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.product.model.ProductItem;
import app.ui.actions.ProductActions;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;
import app.util.DeviceUtils;

public class ProductDetailBinding3 extends ItemBindingBase2 implements ClickHandler.Listener {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewIds;
    static {
        // Views found by resource id rather than by binding tag go to slots 15 to 17 of the mapped
        // array; those three are only handed to the base class and receive no bindings here.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.product_image, 15);
        sViewIds.put(R.id.price_ll, 16);
        sViewIds.put(R.id.reviews_layout, 17);
    }
    
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10; callers
     * set bits 0x1 to 0x10, and higher bits appear only on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ZoomImageView zoomImage;
    @NonNull
    public final AppCompatButton addToCartButton;
    @NonNull
    public final TextView reviewsText;
    @NonNull
    public final AppCompatImageView removeButton;
    /**
     * Built once in the constructor, each carrying the source id onClick switches on: removeClick
     * 3 goes on removeButton, reviewsClick 4 on loadingAnimation, cartClick 5 on addToCartButton,
     * productClick 1 on containerLayout, imageClick 2 on zoomImage.
     */
    @Nullable
    public final View.OnClickListener removeClick;
    @Nullable
    public final View.OnClickListener reviewsClick;
    @Nullable
    public final View.OnClickListener cartClick;
    @Nullable
    public final View.OnClickListener productClick;
    @Nullable
    public final View.OnClickListener imageClick;

    public ProductDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots; the last three come from the ids listed in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, sViewIds));
    }

    private ProductDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the ProductItem registered in
        // setItemViewModel; the fourteen views are passed to ItemBindingBase2 in the order its
        // constructor expects.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[2],
                (LinearLayoutCompat) bindings[16],
                (RelativeLayout) bindings[0],
                (TextView) bindings[9],
                (ShimmerFrameLayout) bindings[15],
                (AppCompatTextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (AppCompatTextView) bindings[12],
                (TextView) bindings[5],
                (LinearLayoutCompat) bindings[17],
                (LottieAnimationView) bindings[10]);
        
        // Clears the tag mapBindings used to locate each view, for the base-class views as well as
        // the four held here.
        iconImage.setTag(null);
        zoomImage = (ZoomImageView) bindings[1];
        zoomImage.setTag(null);
        addToCartButton = (AppCompatButton) bindings[13];
        addToCartButton.setTag(null);
        reviewsText = (TextView) bindings[14];
        reviewsText.setTag(null);
        removeButton = (AppCompatImageView) bindings[3];
        removeButton.setTag(null);
        containerLayout.setTag(null);
        subtitleText.setTag(null);
        headingText.setTag(null);
        descriptionText.setTag(null);
        priceText.setTag(null);
        timeText.setTag(null);
        statusText.setTag(null);
        actionText.setTag(null);
        footnoteText.setTag(null);
        loadingAnimation.setTag(null);
        setRootTag(root);
        // listeners
        removeClick = new ClickHandler(this, 3);
        reviewsClick = new ClickHandler(this, 4);
        cartClick = new ClickHandler(this, 5);
        productClick = new ClickHandler(this, 1);
        imageClick = new ClickHandler(this, 2);
        // Sets 0x10 and schedules the first pass, which reads the whole item, attaches all five
        // listeners and applies the tablet-only visibility.
        invalidateAll();
    }

    @Override
    public void setItemViewModel(@Nullable ProductItem ItemViewModel) {
        // Registers the item as observed local field 0 so its property changes reach
        // onFieldChange; the 0x1 bit then makes the next pass re-read it.
        updateRegistration(0, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under one lock: a setter or field change during the rest of this
        // method sets new bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        ProductItem itemViewModel = this.itemViewModel;
        int productMinPriceVisibility = 0;
        int textViewAltVisibility = 0;
        boolean itemViewModelPromotionImageIsNull = false;
        boolean itemViewModelInWishlist = false;
        int ratingVisibility = 0;
        String itemViewModelFormattedPrice = null;
        int countdownTimerVisibility = 0;
        String itemViewModelFormattedFinalPrice = null;
        int textViewFinalVisibility = 0;
        int viewFinalVisibility = 0;
        int viewSocialVisibility = 0;
        int viewGenuineVisibility = 0;
        String itemViewModelName = null;
        String itemViewModelDominantColor = null;
        String itemViewModelFormattedMinPrice = null;
        String textViewGenuineTextContextViewAddToCartButtonJavaLangStringString = null;
        String itemViewModelFormattedMaxPrice = null;
        String itemViewModelThumbNail = null;
        String itemViewModelGroupedPrice = null;
        boolean javaLangStringItemViewModelPromotionImageIsEmpty = false;
        String itemViewModelPromotionImage = null;
        String itemViewModelRating = null;

        // 0x19 covers item replaced or field 0 changed (0x1), field 35 changed (0x8) and full
        // invalidation (0x10).
        if ((dirtyFlags & 0x19L) != 0L) {
            // 0x11 leaves out the field-35 bit, so that change alone re-reads nothing here and
            // writes no view except the wishlist state at the end.
            if ((dirtyFlags & 0x11L) != 0L) {
                boolean itemViewModelHasMaxPrice = false;
                boolean itemViewModelHasNoPrice = false;
                boolean itemViewModelAvailable = false;
                boolean itemViewModelHasMinPrice = false;
                boolean itemViewModelHasGroupedPrice = false;
                boolean itemViewModelHasFinalPriceDiscount = false;
                boolean itemViewModelRequiresOptions = false;
                // With a null item every flag stays false and every string null: price rows
                // hidden, button gone with reviewsText shown, label add_to_cart, rating visible
                // with no text and promotion image gone.
                if (itemViewModel != null) {
                    itemViewModelHasMaxPrice = itemViewModel.hasMaxPrice();
                    itemViewModelGroupedPrice = itemViewModel.groupedPrice;
                    itemViewModelHasNoPrice = itemViewModel.hasNoPrice();
                    itemViewModelAvailable = itemViewModel.available;
                    itemViewModelFormattedFinalPrice = itemViewModel.formattedFinalPrice;
                    itemViewModelThumbNail = itemViewModel.thumbNail;
                    itemViewModelFormattedPrice = itemViewModel.formattedPrice;
                    itemViewModelFormattedMaxPrice = itemViewModel.formattedMaxPrice;
                    itemViewModelRating = itemViewModel.rating;
                    itemViewModelHasMinPrice = itemViewModel.hasMinPrice();
                    itemViewModelHasGroupedPrice = itemViewModel.hasGroupedPrice();
                    itemViewModelHasFinalPriceDiscount = itemViewModel.hasFinalPriceDiscount();
                    itemViewModelDominantColor = itemViewModel.dominantColor;
                    itemViewModelRequiresOptions = itemViewModel.requiresOptions();
                    itemViewModelFormattedMinPrice = itemViewModel.formattedMinPrice;
                    itemViewModelPromotionImage = itemViewModel.promotionImage;
                    itemViewModelName = itemViewModel.name;
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelHasMaxPrice) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelHasNoPrice) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelAvailable) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelHasMinPrice) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelHasGroupedPrice) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelHasFinalPriceDiscount) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelRequiresOptions) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // This single visibility, driven by hasMaxPrice, is applied to both
                // descriptionText (which shows formattedMaxPrice) and priceText.
                productMinPriceVisibility = itemViewModelHasMaxPrice ? View.VISIBLE : View.GONE;
                textViewFinalVisibility = itemViewModelHasNoPrice ? View.VISIBLE : View.GONE;
                // Opposite visibilities: an available item shows addToCartButton and hides
                // reviewsText, an unavailable one does the reverse.
                viewFinalVisibility = itemViewModelAvailable ? View.GONE : View.VISIBLE;
                textViewAltVisibility = itemViewModelAvailable ? View.VISIBLE : View.GONE;
                countdownTimerVisibility = itemViewModelHasMinPrice ? View.VISIBLE : View.GONE;
                viewSocialVisibility = itemViewModelHasGroupedPrice ? View.VISIBLE : View.GONE;
                viewGenuineVisibility = itemViewModelHasFinalPriceDiscount ? View.VISIBLE : View.GONE;
                // Example: an item whose requiresOptions() returns true gets the view_product
                // label, otherwise add_to_cart; a later button click passes the same check to
                // onAddToCartClick.
                if (itemViewModelRequiresOptions) {
                    textViewGenuineTextContextViewAddToCartButtonJavaLangStringString = addToCartButton.getResources().getString(R.string.view_product);
                } else {
                    textViewGenuineTextContextViewAddToCartButtonJavaLangStringString = addToCartButton.getResources().getString(R.string.add_to_cart);
                }
                // Recorded here because the null and empty cases are combined below into one hide
                // decision.
                itemViewModelPromotionImageIsNull = itemViewModelPromotionImage == null;
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (itemViewModelPromotionImageIsNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                boolean javaLangStringItemViewModelRatingEquals0 = false;
                if (itemViewModelRating != null) {
                    // Only the exact string "0" counts: rating "0" makes actionText INVISIBLE,
                    // keeping its space in the layout, while "4.5", "0.0" or null leave it
                    // VISIBLE.
                    javaLangStringItemViewModelRatingEquals0 = itemViewModelRating.equals("0");
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (javaLangStringItemViewModelRatingEquals0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (itemViewModelPromotionImage != null) {
                    javaLangStringItemViewModelPromotionImageIsEmpty = itemViewModelPromotionImage.isEmpty();
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (javaLangStringItemViewModelPromotionImageIsEmpty) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                ratingVisibility = javaLangStringItemViewModelRatingEquals0 ? View.INVISIBLE : View.VISIBLE;
            }
            // Read whenever 0x19 matches, including a field-35 change alone, so the wishlist state
            // stays current even when nothing else is re-read.
            itemViewModelInWishlist = itemViewModel != null ? itemViewModel.getInWishlist() : false;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            dirtyFlags |= 0x40000000L;
            if (DeviceUtils.isTablet(getRoot().getContext())) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }
        int promotionImageVisibility = 0;
        // Example: promotionImage null gives GONE, "" gives GONE, and any non-empty string gives
        // VISIBLE with that string loaded into iconImage.
        if ((dirtyFlags & 0x11L) != 0L) {
            // the promotion image is hidden when it is missing or empty
            boolean hidePromotionImage = itemViewModelPromotionImageIsNull || javaLangStringItemViewModelPromotionImageIsEmpty;
            if (javaLangStringItemViewModelPromotionImageIsEmpty) {
                itemViewModelPromotionImage = "";
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                if (hidePromotionImage) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            promotionImageVisibility = hidePromotionImage ? View.GONE : View.VISIBLE;
        }
        // Every item-derived view is written together under 0x11 from the locals computed above;
        // iconImage is loaded with a null third argument, zoomImage with the item's dominant
        // colour.
        if ((dirtyFlags & 0x11L) != 0L) {
            this.iconImage.setVisibility(promotionImageVisibility);
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.iconImage, itemViewModelPromotionImage, (String) null);
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.zoomImage, itemViewModelThumbNail, itemViewModelDominantColor);
            TextViewBindingAdapter.setText(this.addToCartButton, textViewGenuineTextContextViewAddToCartButtonJavaLangStringString);
            this.addToCartButton.setVisibility(textViewAltVisibility);
            this.reviewsText.setVisibility(viewFinalVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, itemViewModelGroupedPrice);
            this.subtitleText.setVisibility(viewSocialVisibility);
            TextViewBindingAdapter.setText(this.headingText, itemViewModelName);
            TextViewBindingAdapter.setText(this.descriptionText, itemViewModelFormattedMaxPrice);
            this.descriptionText.setVisibility(productMinPriceVisibility);
            this.priceText.setVisibility(productMinPriceVisibility);
            TextViewBindingAdapter.setText(this.timeText, itemViewModelFormattedMinPrice);
            this.timeText.setVisibility(countdownTimerVisibility);
            TextViewBindingAdapter.setText(this.statusText, itemViewModelFormattedFinalPrice);
            this.statusText.setVisibility(textViewFinalVisibility);
            TextViewBindingAdapter.setText(this.actionText, itemViewModelRating);
            this.actionText.setVisibility(ratingVisibility);
            BindingAdapters.ViewAdapters.setHtmlText(this.actionText, itemViewModelRating);
            TextViewBindingAdapter.setText(this.footnoteText, itemViewModelFormattedPrice);
            this.footnoteText.setVisibility(viewGenuineVisibility);
        }
        // Listeners and the tablet check depend on neither item nor handler, so they run only on a
        // full invalidation; loadingAnimation is VISIBLE when DeviceUtils.isTablet reports a
        // tablet and GONE otherwise.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.zoomImage.setOnClickListener(this.imageClick);
            this.addToCartButton.setOnClickListener(this.cartClick);
            this.removeButton.setOnClickListener(this.removeClick);
            this.containerLayout.setOnClickListener(this.productClick);
            this.loadingAnimation.setOnClickListener(this.reviewsClick);
            this.loadingAnimation.setVisibility(DeviceUtils.isTablet(getRoot().getContext()) ? View.VISIBLE : View.GONE);
        }
        // Runs for 0x1, 0x8 or 0x10, so a field-35 change alone refreshes the wishlist display
        // without touching other views; a null item applies false.
        if ((dirtyFlags & 0x19L) != 0L) {
            BindingAdapters.ViewAdapters.setInWishList(loadingAnimation, itemViewModelInWishlist);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit from a setter, field change or invalidateAll has not yet been
            // consumed by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces, not ORs, pending bits; 0x10 lies inside both 0x19 and 0x11, so the
                // whole item is re-read and every view rewritten.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered observable, the ProductItem; any other slot reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onProductFieldChange((ProductItem) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 33 and 1 match the ids the three setters pass to notifyPropertyChanged; an
        // unknown id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (2 == variableId) {
            setItemViewModel((ProductItem) variable);
        }
        else if (33 == variableId) {
            setPageIndex((Integer) variable);
        }
        else if (1 == variableId) {
            setActionHandler((ProductActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view reads the page index. It is only passed to onWishlistClick at click time, so this
     * rebind changes nothing visible.
     */
    @Override
    public void setPageIndex(@Nullable Integer PageIndex) {
        this.pageIndex = PageIndex;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable ProductActions ActionHandler) {
        // The handler is read only in onClick, so bit 0x4 lies outside every mask in
        // executeBindings and the requested pass writes no views.
        this.actionHandler = ActionHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onProductFieldChange(ProductItem itemViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the item, forcing a full re-read; field 35
        // sets 0x8, which refreshes only the wishlist state. Returning true tells the base class
        // to schedule a rebind, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // In every case handler and item are read at click time and both must be non-null,
        // otherwise the click is dropped.
        switch(sourceId) {
            // Sources 1 (containerLayout) and 2 (zoomImage) make the same onProductClick call with
            // id, name, thumbnail and dominant colour.
            case 1:
                {
                    ProductActions actionHandler = this.actionHandler;
                    boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                    ProductItem itemViewModel = this.itemViewModel;

                    if(actionHandlerJavaLangObjectNull) {
                        boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                        if(itemViewModelJavaLangObjectNull) {

                            actionHandler.onProductClick(
                            itemViewModel.entityId, 
                            itemViewModel.name, 
                            itemViewModel.thumbNail, 
                            itemViewModel.dominantColor);
                        }
                    }
                    break;
                }
            case 2:
                {
                    ProductActions actionHandler = this.actionHandler;
                    boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                    ProductItem itemViewModel = this.itemViewModel;

                    if(actionHandlerJavaLangObjectNull) {
                        boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                        if(itemViewModelJavaLangObjectNull) {

                            actionHandler.onProductClick(
                            itemViewModel.entityId, 
                            itemViewModel.name, 
                            itemViewModel.thumbNail, 
                            itemViewModel.dominantColor);
                        }
                    }
                    break;
                }
            // Source 3 is removeButton; it sends getTypeId() ahead of the fields a product click
            // sends.
            case 3:
                {
                    ProductActions actionHandler = this.actionHandler;
                    boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                    ProductItem itemViewModel = this.itemViewModel;

                    if(actionHandlerJavaLangObjectNull) {
                        boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                        if(itemViewModelJavaLangObjectNull) {

                            actionHandler.onRemoveClick(
                            itemViewModel.getTypeId(), itemViewModel.entityId, itemViewModel.name, itemViewModel.thumbNail, itemViewModel.dominantColor);
                        }
                    }
                    break;
                }
            // Source 4 is the listener on loadingAnimation; it sends the clicked view, the current
            // wishlist flag and wishlistItemId along with the entity id.
            case 4:
                {
                    ProductActions actionHandler = this.actionHandler;
                    boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                    // The page index is passed with the view that was clicked; a null index is
                    // passed as 0.
                    Integer pageIndex = this.pageIndex;
                    ProductItem itemViewModel = this.itemViewModel;

                    if(actionHandlerJavaLangObjectNull) {
                        boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                        if(itemViewModelJavaLangObjectNull) {

                            actionHandler.onWishlistClick(
                            callbackArg_0, 
                            ViewDataBinding.safeUnbox(pageIndex), 
                            itemViewModel.entityId, 
                            itemViewModel.getInWishlist(), 
                            itemViewModel.wishlistItemId);
                        }
                    }
                    break;
                }
            // Source 5 is addToCartButton; requiresOptions() is evaluated again here, the same
            // check that picked the button label during binding.
            case 5:
                {
                    ProductActions actionHandler = this.actionHandler;
                    boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                    ProductItem itemViewModel = this.itemViewModel;

                    if(actionHandlerJavaLangObjectNull) {
                        boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                        if(itemViewModelJavaLangObjectNull) {

                            actionHandler.onAddToCartClick(
                            itemViewModel.requiresOptions(), 
                            itemViewModel.entityId, 
                            itemViewModel.name, 
                            itemViewModel.thumbNail, 
                            itemViewModel.dominantColor);
                        }
                    }
                    break;
                }
        }
    }
}
