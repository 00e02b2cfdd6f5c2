/*
 * Binds a layout whose RelativeLayout root holds a FrameLayout and an ImageView, and passes those
 * two children up to ImageOverlayBinding. There are no bindable variables, so the dirty-flag cycle
 * only records that a first pass is due. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings just clears the flags without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class CameraPreviewBinding extends ImageOverlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndexes;
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    static {
        includedLayouts = null;
        // The two children's view ids map to slots 1 and 2 of the array that mapBindings fills.
        // Slot 0 is the root, which the constructor casts to RelativeLayout.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.camera_preview, 1);
        sparseIndexes.put(R.id.imageView, 2);
    }

    public CameraPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two id-mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, CameraPreviewBinding.includedLayouts, CameraPreviewBinding.sparseIndexes));
    }

    private CameraPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] variableInformation) {
        super(bindingComponent, root, 0, (FrameLayout) variableInformation[1], (ImageView) variableInformation[2]);
        // Starts with every bit set. invalidateAll then narrows this to 1 before the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) variableInformation[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return (this.dirtyFlags != 0) ? true : false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            this.dirtyFlags = 1;

        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    /**
     * Returns true for any id and keeps no reference to the object.
     */
    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        return true;
    }
}
