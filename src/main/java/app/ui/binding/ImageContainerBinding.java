/*
 * Makes the single image as high as the screen is wide. The binding has no variables, so its only
 * work is the full bind triggered by invalidateAll, which sets the image height to
 * AppUtils.screenWidth. The root RelativeLayout is kept as container, and the image field comes
 * from the base class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;
import app.util.BindingAdapters;

public class ImageContainerBinding extends ImageBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final RelativeLayout container;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x1, which is
     * the only bit this binding uses.
     */
    public long dirtyFlags = -1L;

    public ImageContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers two views: slot 0 is the root container and slot 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // With no variables, every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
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
        int screenWidth = 0;

        if ((dirtyFlags & 1) != 0) {
            // Read only during a full bind, so a later change to the screen width reaches the view
            // only after another invalidateAll. For a 1080-pixel width, the image becomes 1080
            // pixels high.
            screenWidth = AppUtils.screenWidth;
        }
        if ((dirtyFlags & 1) != 0) {

                BindingAdapters.ViewAdapters.setLayoutHeight((View) this.imageView, screenWidth);
        }
    }
}
