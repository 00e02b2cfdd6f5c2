/*
 * Binds a sort-options layout with no variables. The root LinearLayoutCompat is kept here, and the
 * radio group, found by id, goes to the parent. setVariable accepts every id without storing it,
 * onFieldChange ignores all changes, and executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class SortOptionsBindingImpl extends RadioGroupBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the radio group is found by id, at slot 1; the root sits at slot 0 of the two-entry
        // array.
        sViewsWithIds.put(R.id.sort_rg, 1);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat root;
    public long dirtyFlags = -1L;

    public SortOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SortOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            );
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing happen together under the lock; with no bound values, nothing else
        // follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
