/*
 * Binds one home-section item to a layout with an image, a title, a pager and a container. setItem
 * stores the item and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings copies and
 * clears the bits. When bit 1 or 2 is set it pushes the item's image URL, label and color to the
 * views; the pager height is set only when bit 2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.parcel.HomeSection;
import app.util.AppUtils;
import app.util.BindingAdapters.ViewAdapters;

public class ImagePagerBinding extends ItemImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new item and bit 2 a full rebind. The constructor's call to invalidateAll
     * replaces the starting -1 with 2.
     */
    public long mDirtyFlags = -1L;


    public ImagePagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 views, which the private constructor passes to the base as image
        // (index 1), pager (3), title (2) and layout (0).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImagePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ViewPager) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
        image.setTag(null);
        pager.setTag(null);
        title.setTag(null);
        layout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeSection item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }

        // Property id 2 is the same id that setVariable accepts for the item.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeSection item = this.item;
        String itemImage = null;
        int height = 0;
        String itemTitle = null;
        String itemcolor = null;
        // The height depends only on the screen, so it is computed on a full rebind and not when
        // the item changes. Example: with screenWidth 1000, 1000 * 2 = 2000 and integer division
        // 2000 / 3 gives 666.
        if ((dirtyFlags & 2L) != 0L) {
            AppUtils.Companion companion = AppUtils.Companion;
            // The pager is two thirds as high as the screen is wide.
            int screenWidth = AppUtils.screenWidth;
            screenWidth *= 2;
            height = screenWidth / 3;
        }

        // With a null item the three strings stay null and are still passed to the adapters below,
        // so the views are bound with null values instead of being left as they were.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            itemImage = item.image;
            itemTitle = item.label;
            itemcolor = item.color;
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewAdapters.setTiledBackgroundImageUrl(image, itemImage);
            TextViewBindingAdapter.setText(title, itemTitle);
            ViewAdapters.setBackgroundColor(layout, itemcolor);
        }

        if ((dirtyFlags & 2L) != 0L) {
            ViewAdapters.setLayoutHeight(this.pager, height);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone is set, but mask 3 includes it, so a full rebind refreshes both the item
            // views and the pager height.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setItem((HomeSection)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // No included layouts and no extra views found only by id are mapped for this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
