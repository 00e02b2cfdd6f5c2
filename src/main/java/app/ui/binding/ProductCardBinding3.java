/*
 * Binds a ProductItem to a product card. Each setter records the input it changed as a bit in
 * dirtyFlags and requests a rebind; executeBindings then copies and clears the flags and updates
 * only the views whose bits are set. Price texts show or hide according to the item's has-price
 * checks, the promotion image hides when it is missing, and the wishlist animation follows the
 * item's wishlist state. Property changes on the registered item return through onFieldChange.
 * Three ClickHandler callbacks route taps to onClick, which forwards them to the ProductActions
 * held in summary.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.actions.ProductActions;
import app.ui.generated.callback.ClickHandler;
import app.product.model.ProductItem;
import app.util.DeviceUtils;
import app.util.BindingAdapters;

public class ProductCardBinding3 extends CardItemBinding5 implements ClickHandler.Listener {
    
    /**
     * sIncludes is always null, so mapBindings resolves no included layouts.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    
    /**
     * Maps view IDs to slots in the array built by mapBindings; these three IDs land in slots 12,
     * 13 and 14, which the private constructor casts to the types the superclass expects.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Attached to checkBox as its checked-state inverse listener during a full rebind.
     */
    public InverseBindingListener inverseListener = new SwitchCheckListener(this);
    
    @NonNull
    public final ZoomImageView productImage;
    
    /**
     * The three callbacks are ClickHandler instances with source ids 1, 2 and 3; onClick switches
     * on that id to tell apart the container, the product image and the wishlist animation.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    
    @Nullable
    public final View.OnClickListener mCallback4;
    
    @Nullable
    public final View.OnClickListener mCallback5;
    
    /**
     * Setters and executeBindings share this field, so every read and write happens under
     * synchronized(this); the constructor's invalidateAll replaces the initial -1 with 16.
     */
    public long dirtyFlags = -1L;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 12);
        sViewsWithIds.put(R.id.price_ll, 13);
        sViewsWithIds.put(R.id.new_tag_iv, 14);
    }
    
    public ProductCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 15-slot view array from the root using sViewsWithIds, then hands it to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    
    private ProductCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, which setDetail fills through
        // updateRegistration(0, ...). Slot 0 is the card itself, and slot 2, the zoomable product
        // image, is kept only in this class.
        super(bindingComponent, root, 1, (RelativeLayout)(bindings[1]), (AppCompatImageView) (bindings[3]), (ShimmerFrameLayout) (bindings[14]), (LinearLayoutCompat) (bindings[13]), (MaterialCardView) (bindings[0]), (TextView) (bindings[10]), (ShimmerFrameLayout) (bindings[12]), (AppCompatCheckBox) (bindings[11]), (TextView) (bindings[9]), (TextView) (bindings[8]), (TextView) (bindings[7]), (TextView) (bindings[5]), (TextView) (bindings[6]), (LottieAnimationView) (bindings[4]));
        this.container.setTag(null);
        this.image.setTag(null);
        productImage = (ZoomImageView) bindings[2];
        productImage.setTag(null);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.checkBox.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        this.badgeText.setTag(null);
        this.labelText.setTag(null);
        this.animationView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 2);
        mCallback5 = new ClickHandler(this, 3);
        // Marks a full rebind (bit 16), so the first executeBindings sets the listeners and every
        // bound view.
        invalidateAll();
    }
    
    @Override
    public void setDetail(@Nullable ProductItem detail) {
        // Registering slot 0 makes property changes on the detail item arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, detail);
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 2 is the binding id of the detail variable, the same id that setVariable matches.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        // Snapshotting and zeroing the flags under the lock means a setter that runs during this
        // pass queues a fresh rebind instead of being lost.
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Dirty bits: 1 detail, 2 quantity, 4 summary, 8 inWishlist, 16 full rebind
        ProductItem detail = this.detail;
        Integer quantity = this.quantity;
        ProductActions summary = this.summary;
        String detailGroupedPrice = null;
        String detailFormattedFinalPrice = null;
        boolean detailExtraFlag = false;
        String detailFormattedPrice = null;
        String detailThumbNail = null;
        String detailDominantColor = null;
        String detailFormattedMinPrice = null;
        String detailFormattedMaxPrice = null;
        int maxPriceVisibility = 0;
        int finalPriceVisibility = 0;
        int minPriceVisibility = 0;
        int groupedPriceVisibility = 0;
        int formattedPriceVisibility = 0;
        boolean promoImageNull = false;
        boolean promoImageEmpty = false;
        boolean detailInWishlist = false;
        String detailName = null;
        String detailPromoImage = null;
    
        // 0x19 covers a detail change (1), a wishlist change (8) or a full rebind (16); any of
        // these needs the wishlist state read below.
        if ((dirtyFlagsLocal & 0x19L) != 0) {
            // 0x11 limits the price and image reads to a detail change or a full rebind; a
            // wishlist-only change (bit 8) skips them.
            if ((dirtyFlagsLocal & 0x11L) != 0) {
                boolean detailHasMaxPrice = false;
                boolean detailHasFinalPrice = false;
                boolean detailHasMinPrice = false;
                boolean detailHasGroupedPrice = false;
                boolean detailHasFormattedPrice = false;
                // With a null detail every string stays null and every has-flag stays false, so
                // all price views end up GONE.
                if (detail != null) {
                    detailExtraFlag = detail.extraFlag;
                    detailHasMaxPrice = detail.hasMaxPrice();
                    detailGroupedPrice = detail.groupedPrice;
                    detailHasFinalPrice = detail.hasFinalPriceDiscount();
                    detailFormattedFinalPrice = detail.formattedFinalPrice;
                    detailThumbNail = detail.thumbNail;
                    detailFormattedPrice = detail.formattedPrice;
                    detailFormattedMaxPrice = detail.formattedMaxPrice;
                    detailHasMinPrice = detail.hasMinPrice();
                    detailHasGroupedPrice = detail.hasGroupedPrice();
                    detailHasFormattedPrice = !detail.hasNoPrice();
                    detailDominantColor = detail.dominantColor;
                    detailFormattedMinPrice = detail.formattedMinPrice;
                    detailPromoImage = detail.promotionImage;
                    detailName = detail.name;
                }
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    // These ORs only tag the local copy with which branch each condition took;
                    // dirtyFlags itself was already cleared.
                    dirtyFlagsLocal |= detailHasMaxPrice ? 64L : 32L;
                }
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    dirtyFlagsLocal |= detailHasFinalPrice ? 4096L : 2048L;
                }
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    dirtyFlagsLocal |= detailHasMinPrice ? 16384L : 8192L;
                }
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    dirtyFlagsLocal |= detailHasGroupedPrice ? 256L : 128L;
                }
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    dirtyFlagsLocal |= detailHasFormattedPrice ? 262144L : 131072L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; for example, hasMaxPrice false gives 8 and
                // hides both subtitleText and priceText.
                maxPriceVisibility = detailHasMaxPrice ? 0 : 8;
                finalPriceVisibility = detailHasFinalPrice ? 0 : 8;
                minPriceVisibility = detailHasMinPrice ? 0 : 8;
                groupedPriceVisibility = detailHasGroupedPrice ? 0 : 8;
                formattedPriceVisibility = detailHasFormattedPrice ? 0 : 8;
                promoImageNull = detailPromoImage == null;
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    dirtyFlagsLocal |= promoImageNull ? 1024L : 512L;
                }
                // isEmpty is called only on a non-null path; a null image leaves promoImageEmpty
                // false and promoImageNull true.
                if (detailPromoImage != null) {
                    promoImageEmpty = detailPromoImage.isEmpty();
                }
                if ((dirtyFlagsLocal & 0x11L) != 0) {
                    dirtyFlagsLocal |= promoImageEmpty ? 4194304L : 2097152L;
                }
            }
            if (detail != null) {
                detailInWishlist = detail.getInWishlist();
            }
        }
        // Bit 16 alone, set by invalidateAll, marks work needed only on a full rebind.
        if ((dirtyFlagsLocal & 0x10L) != 0) {
        
            if ((dirtyFlagsLocal & 0x10L) != 0) {
                dirtyFlagsLocal |= true ? 0x1000000L : 0x800000L;
            }
        
            if ((dirtyFlagsLocal & 0x10L) != 0) {
                // isTablet here only tags the local copy; the visibility below calls it again.
                dirtyFlagsLocal |= DeviceUtils.isTablet(getRoot().getContext()) ? 0x10000L : 0x8000L;
            }
        }
        int promoImageVisibility = 0;
        String detailPromoImageLocal = null;
        if ((dirtyFlagsLocal & 0x11L) != 0) {
            // The image counts as missing when it is null or empty: null gives true directly,
            // otherwise isEmpty decides. For example, "" gives true and hides the image, while
            // "a.png" gives false and shows it.
            boolean promoImageMissing = promoImageNull ? true : promoImageEmpty;
            detailPromoImageLocal = detailPromoImage;
        
            if (promoImageEmpty) {
                detailPromoImageLocal = "";
            }
        
            if ((dirtyFlagsLocal & 0x11L) != 0) {
                dirtyFlagsLocal |= promoImageMissing ? 0x100000L : 0x80000L;
            }
            promoImageVisibility = (promoImageMissing ? 8 : 0);
        }
        // Listeners are attached only on a full rebind because the callbacks and inverseListener
        // never change after construction.
        if ((dirtyFlagsLocal & 0x10L) != 0) {
            this.container.setOnClickListener(mCallback3);
            this.productImage.setOnClickListener(mCallback4);
            // The null second argument means no extra checked-change listener; inverseListener is
            // notified when the checked state changes.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, inverseListener);
            this.animationView.setOnClickListener(mCallback5);
        
            // The wishlist animation and its word are VISIBLE on tablets and GONE otherwise.
            ((View) this.animationView.getParent()).setVisibility(DeviceUtils.isTablet(getRoot().getContext()) ? 0 : 8);
        }
        if ((dirtyFlagsLocal & 0x11L) != 0) {
            this.image.setVisibility(promoImageVisibility);
            // The promotion image loads with no placeholder colour, while the product thumbnail
            // uses the item's dominant colour.
            BindingAdapters.loadImageWithPlaceholder(this.image, detailPromoImageLocal, null);
            BindingAdapters.loadImageWithPlaceholder(this.productImage, detailThumbNail, detailDominantColor);
            TextViewBindingAdapter.setText(this.titleText, detailGroupedPrice);
            this.titleText.setVisibility(groupedPriceVisibility);
        
            // checkBox shows extraFlag as its checked state and the item name as its text.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, detailExtraFlag);
        
            TextViewBindingAdapter.setText(this.checkBox, detailName);
        
            TextViewBindingAdapter.setText(this.subtitleText, detailFormattedMaxPrice);
            this.subtitleText.setVisibility(maxPriceVisibility);
            // priceText gets no text here; its visibility follows the max price, the same as
            // subtitleText.
            this.priceText.setVisibility(maxPriceVisibility);
        
            TextViewBindingAdapter.setText(this.noteText, detailFormattedMinPrice);
            this.noteText.setVisibility(minPriceVisibility);
        
            TextViewBindingAdapter.setText(this.badgeText, detailFormattedFinalPrice);
            this.badgeText.setVisibility(finalPriceVisibility);
        
            TextViewBindingAdapter.setText(this.labelText, detailFormattedPrice);
            this.labelText.setVisibility(formattedPriceVisibility);
        }
        // This also runs for bit 8, so a wishlist change on the observed item refreshes only the
        // animation without re-reading prices.
        if ((dirtyFlagsLocal & 0x19L) != 0) {
            BindingAdapters.setInWishList(this.animationView, detailInWishlist);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits 2 and 4 also count as pending, although no executeBindings branch reads them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 16 replaces any pending bits because it satisfies both the
            // 0x11 and 0x19 masks, so the full pass also covers detail and wishlist work.
            dirtyFlags = 16L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local slot 0 is registered, and it holds the detail item.
                return onProductChanged((ProductItem) object, fieldId);
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2, 33 and 1 are the detail, quantity and summary variables; any other id returns
        // false, telling the caller the variable was not accepted.
        if (2 == variableId) {
            setDetail((ProductItem) variable);
        } else if (33 == variableId) {
            setQuantity((Integer) variable);
        } else if (1 == variableId) {
            setSummary((ProductActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setQuantity(@Nullable Integer quantity) {
        // Bit 2 is in none of the masks executeBindings tests, so a new quantity changes no view;
        // it is read when the wishlist animation is tapped.
        this.quantity = quantity;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    @Override
    public void setSummary(@Nullable ProductActions summary) {
        // Bit 4 likewise triggers no view update; the new summary is used on the next click.
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * fieldId 0 marks the whole detail dirty and 35 marks only the wishlist bit; any other
     * property id returns false and schedules no rebind.
     */
    public final boolean onProductChanged(ProductItem localDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // Fields are read fresh at click time; if summary or detail is null, the click does
        // nothing.
        switch (sourceId) {
            // The container (1) and the product image (2) take the same action: they pass the
            // item's id, name, thumbnail and dominant colour to onProductClick.
            case 1: {
                final ProductActions summary = this.summary;
                final ProductItem detail = this.detail;
            
                boolean summaryNotNull1 = false;
            
                if ((summaryNotNull1 = (summary != null))) {
                
                    if (detail != null) {
                    
                        summary.onProductClick(detail.entityId, detail.name, detail.thumbNail, detail.dominantColor);
                    }
                }
            
            }
            break;
            case 2: {
                final ProductActions summary = this.summary;
                final ProductItem detail = this.detail;
            
                boolean summaryNotNull1 = false;
            
                if ((summaryNotNull1 = (summary != null))) {
                
                    if (detail != null) {
                    
                        summary.onProductClick(detail.entityId, detail.name, detail.thumbNail, detail.dominantColor);
                    }
                }
            
            }
            break;
            case 3: {
                final ProductActions summary1 = this.summary;
                final Integer quantity1 = this.quantity;
                final ProductItem detail1 = this.detail;
            
                boolean summaryNotNull = false;
                boolean detailNotNull = false;
            
                if ((summaryNotNull = (summary1 != null))) {
                
                    if ((detailNotNull = (detail1 != null))) {
                    
                        // safeUnbox turns a null quantity into 0; the tapped view, the entity id,
                        // the current wishlist flag and wishlistItemId are all passed to
                        // onWishlistClick.
                        summary1.onWishlistClick(callbackArg, ViewDataBinding.safeUnbox(quantity1), detail1.entityId, detail1.getInWishlist(), detail1.wishlistItemId);
                    }
                }
            
            }
            break;
        }
    }
}
