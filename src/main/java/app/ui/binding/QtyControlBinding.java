/*
 * Wraps a small layout whose root LinearLayout holds two TextViews, tagged with the add and remove
 * ids, and hands those two views to TwoTextBinding. It has no variables and no observed fields:
 * setVariable stores nothing, onFieldChange never asks for a rebind, and executeBindings only
 * clears the dirty flags. The binding therefore only gives typed access to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class QtyControlBinding extends TwoTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass;
     * invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public QtyControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root layout, and 1 and 2 are the add and remove views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QtyControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view, so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        QtyControlBinding.sViewsWithIds.put(R.id.add, 1);
        QtyControlBinding.sViewsWithIds.put(R.id.remove, 2);
    }

    @Override
    public void executeBindings() {
        // Reads and resets the flags under the same lock that hasPendingBindings uses; with
        // nothing bound, there is no view to update.
        synchronized (this) {
            long lDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }
}
