/*
 * Binds a suggested product to a card with an image, a title and two price texts, and opens
 * product details when the card is tapped. setSection and setSectionHandler set bits 2 and 1 in
 * mDirtyFlags, and invalidateAll sets bit 4. executeBindings copies and clears the flags, then
 * derives every view value from the section when bit 2 or 4 is set, and attaches the click
 * listener only on bit 4. The click reads the handler and the section at tap time, not at bind
 * time.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.ProductIntentLauncher;
import app.ui.generated.callback.ClickHandler;
import app.model.dto.SuggestedProduct;
import app.util.BindingAdapters;
import com.jalrivio.R;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Binds product card to its section data and click handler
 *
 */

public class ProductCardBinding4 extends ItemSectionBinding implements ClickHandler.Listener {
    

    /**
     * Both are null because the layout has no includes and all five views are found by their
     * binding tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView oldPriceView;
    @NonNull
    public final AppCompatTextView priceView;
    // listener
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    // property
    public long mDirtyFlags = -1L;

    // instantiate clickListener, other data bindings and set invalidate
    public ProductCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root layout, the image, the title, the old price and the price.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.oldPriceView = (AppCompatTextView) bindings[3];
        this.oldPriceView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[4];
        this.priceView.setTag(null);
        setRootTag(root);
        // ClickHandler id 1 is passed back to onClick, which ignores the id because the card has
        // only one click target.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    // set section handler and request rebind
    @Override
    public void setSectionHandler(@Nullable ProductIntentLauncher SectionHandler) {
        this.sectionHandler = SectionHandler;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Property id 1 matches the id that setVariable routes to setSectionHandler.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final ProductIntentLauncher productIntentLauncher = this.sectionHandler;
        final SuggestedProduct productItem = this.section;

        boolean hasSpecialPrice = false;
        int productItemStrikeThroughOldPriceVis = 0;
        Drawable productItemHasSpecialPriceSpecialPriceDrawable = null;
        String productItemDoubleTappedPriceTextNullableNullableString = null;
        String productItemStrikeThroughOldPriceTextStrikeThroughOldPriceTextNullableNullableString = null;
        String productItemImageThumbNail = null;
        String productItemTitleTextNullableString = null;
        String productItemDominantColor = null;
        int productItemHasSpecialPriceColorResColor = 0;

        // Mask 6 covers the section bit and the full-invalidation bit. A handler change alone (bit
        // 1) updates no view, because the handler is only read when a click arrives.
        if ((dirtyFlags & 6) != 0) {
            // With a null section every string stays null and hasSpecialPrice stays false, so the
            // old price is hidden and the price shows with no background in product_price_color.
            if (productItem != null) {
                // read section.dominantColor
                productItemDominantColor = productItem.dominantColor;
                // read section.productName
                productItemTitleTextNullableString = productItem.productName;

                // a special price equal to the price is not shown
                boolean priceEqualsSpecialPrice = Intrinsics.areEqual((Object) productItem.price, (Object) productItem.specialPrice);
                // read section.hasSpecialPrice
                hasSpecialPrice = priceEqualsSpecialPrice ? false : productItem.hasSpecialPrice;

                // read section.thumbNail
                productItemImageThumbNail = productItem.thumbNail;

                // read section.price
                productItemDoubleTappedPriceTextNullableNullableString = productItem.price;
                // read section.specialPrice
                productItemStrikeThroughOldPriceTextStrikeThroughOldPriceTextNullableNullableString = productItem.specialPrice;
            }

            if ((dirtyFlags & 6) != 0)
            {
                dirtyFlags |= hasSpecialPrice
                        ? (0x10L | 0x40L | 0x100L)
                        : (0x8L | 0x20L | 0x80L);
            }

            // read section.hasSpecialPrice ? View.VISIBLE : View.GONE
            productItemStrikeThroughOldPriceVis = hasSpecialPrice ? View.VISIBLE : View.GONE;
            // read section.hasSpecialPrice ? @color/grey_400 : @color/product_price_color
            productItemHasSpecialPriceColorResColor = hasSpecialPrice ? getColorFromResource(priceView, R.color.grey_400) :
                    getColorFromResource(priceView, R.color.product_price_color);
            // read section.hasSpecialPrice ? @drawable/bg_strikethrough : @null
            productItemHasSpecialPriceSpecialPriceDrawable = hasSpecialPrice ? getDrawableFromResource(priceView, R.drawable.bg_strikethrough)
                    : null;
        }

        // batch finished
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full invalidation, since the listener object never changes.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // The thumbnail URL and the dominant colour both go to the shared image adapter.
            BindingAdapters.loadImageWithPlaceholder(this.imageView, productItemImageThumbNail, productItemDominantColor);
            BindingAdapters.setHtmlText(this.titleView, productItemTitleTextNullableString);
            // Example: price "20", specialPrice "15", hasSpecialPrice true. oldPriceView shows
            // "15" and is visible, and priceView shows "20" on bg_strikethrough in grey_400. With
            // price and specialPrice both "20", the old price is GONE and the price is plain.
            TextViewBindingAdapter.setText(this.oldPriceView, productItemStrikeThroughOldPriceTextStrikeThroughOldPriceTextNullableNullableString);
            this.oldPriceView.setVisibility(productItemStrikeThroughOldPriceVis);
            this.priceView.setBackground(productItemHasSpecialPriceSpecialPriceDrawable);
            TextViewBindingAdapter.setText(this.priceView, productItemDoubleTappedPriceTextNullableNullableString);
            this.priceView.setTextColor(productItemHasSpecialPriceColorResColor);
        }
    }
    // bind variables
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setSectionHandler((ProductIntentLauncher) variable);
        } else if (2 == variableId) {
            this.setSection((SuggestedProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setSection(@Nullable SuggestedProduct Section) {
        // Property id 2 and bit 2 match the section branch in setVariable and in executeBindings.
        this.section = Section;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    // listener
    @Override
    public final void onClick(int viewId, android.view.View view) {
        // Both values are read when the tap happens, and details open only if the handler and the
        // section are both non-null.
        final ProductIntentLauncher sectionHandler = this.sectionHandler;
        final SuggestedProduct section = this.section;
        boolean sectionHandlerNullableInt0 = (sectionHandler != null);
        boolean sectionHandlerNullableIntSectionSectionExist = (section != null);
        boolean sectionHandlerNullableIntSectionSectionExistProductItemcoInitInline = sectionHandlerNullableIntSectionSectionExist;
        if (sectionHandlerNullableInt0 && sectionHandlerNullableIntSectionSectionExistProductItemcoInitInline) {

            sectionHandler.openProductDetails(section.productId, section.productName, section.dominantColor);
        }
    }

    /**
     * No observed fields are registered, so field changes never request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
