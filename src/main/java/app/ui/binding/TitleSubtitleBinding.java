/*
 * Binds tracking info to a two-line header, with the title in the first text view and the number
 * in the second. Nothing observable is registered, so only setToolbarModel or invalidateAll
 * trigger a rebind. executeBindings reads and clears the dirty bits under the lock and writes both
 * texts whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleSubtitleBinding extends DetailBinding4 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    public TitleSubtitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // localFieldCount 0 leaves no observable slot, so onFieldChange always returns false, and
        // changes inside the tracking info are not picked up until setToolbarModel is called
        // again.
        super(bindingComponent, root, 0);
        // mapBindings returns 3 views: the root layout at index 0 and the two text views after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-binding bit; it and the model bit 0x1 both fall inside mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 2 return false without touching the model.
        if (2 == variableId) {
            setToolbarModel((app.cart.TrackingInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarModel(@Nullable app.cart.TrackingInfo ToolbarModel) {
        // toolbarModel is a superclass field, and it is stored before the bit is set so the next
        // pass reads the new value.
        this.toolbarModel = ToolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.cart.TrackingInfo toolbarModel = this.toolbarModel;
        java.lang.String toolbarModelTitle = null;
        java.lang.String toolbarModelNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, so both text views receive null.
                if (toolbarModel != null) {
                    // read toolbarModel.title
                    toolbarModelTitle = toolbarModel.title;
                    // read toolbarModel.number
                    toolbarModelNumber = toolbarModel.number;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, toolbarModelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, toolbarModelNumber);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: toolbarModel
        0x2L: initial binding
    flag mapping end*/
}
