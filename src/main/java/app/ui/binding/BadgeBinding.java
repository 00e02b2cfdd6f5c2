/*
 * Binds a Banner to a two-view card layout by passing the banner's URL and dominant color to an
 * image-loading adapter on the card. Setters record a dirty bit and request a rebind.
 * executeBindings later takes those bits and pushes the values into the views. Bit 0x1 marks a new
 * carousel item and bit 0x2 a full invalidation, and both lead to the same image load.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.Banner;
import app.util.BindingAdapters;

public class BadgeBinding extends BaseBadgeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2, so the
     * first executeBindings does a full bind.
     */
    public long dirtyFlags = -1L;

    public BadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: slot 0 is the root RelativeLayout and slot 1 is the image.
        // There are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(AppCompatImageView) bindings[1]
                ,(RelativeLayout) bindings[0]);
        // Clears the layout's binding tags on the mapped views.
        this.imageView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the carouselItem variable. Any other id returns false so the caller knows
        // it was not handled here.
        if (2 == variableId) {
            setCarouselItem((Banner) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCarouselItem(@Nullable Banner CarouselItem) {
        this.carouselItem = CarouselItem;
        // The bit is set under the same lock that executeBindings uses to read and clear it, so a
        // change that arrives during a bind is picked up by the next pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String carouselItemUrl = null;
        String carouselItemDominantColor = null;
        Banner carouselItem = this.carouselItem;

        // Mask 3 covers both the item bit and the invalidation bit. With a null item, the URL and
        // color stay null and are still passed to the adapter.
        if ((dirtyFlags & 3) != 0) {

                if (carouselItem != null) {
                    carouselItemUrl = carouselItem.url;
                    carouselItemDominantColor = carouselItem.dominantColor;
                }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.cardView, carouselItemUrl, carouselItemDominantColor);
        }
    }

}
