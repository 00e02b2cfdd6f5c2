/*
 * Concrete gallery binding with no variables. It maps the root and three views found by id, passes
 * those three to GalleryBinding, and each binding pass only clears its single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;
import com.jalrivio.customviews.ExtendedViewPager;

public class GalleryLayoutBinding extends GalleryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the
        // ids take slots 1 to 3 and the array has four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_screen_product_view_pager, 1);
        sViewsWithIds.put(R.id.small_image_btn_hsv, 2);
        sViewsWithIds.put(R.id.small_image_container, 3);
    }
    // views
    @NonNull
    public final RelativeLayout root;

    /**
     * Only bit 0x1, a full invalidation, is ever set after construction.
     */
    public long dirtyFlags = -1L;

    public GalleryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GalleryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ExtendedViewPager) bindings[1]
                , (HorizontalScrollView) bindings[2]
                , (LinearLayoutCompat) bindings[3]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no variables or bound values to apply, so the pass only clears the flag so
        // that hasPendingBindings turns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the field count passed up is 0), so no change ever
        // arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
