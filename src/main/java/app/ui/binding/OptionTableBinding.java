/*
 * Binds a layout whose LinearLayoutCompat root holds one TableLayout, which is handed up to
 * TableLayoutBinding as optionTable. There are no bindable variables, so the dirty-flag cycle only
 * marks a pending first pass. invalidateAll sets bit 1 and requests a rebind, executeBindings only
 * clears the flags, and hasPendingBindings reports whether that clear has happened yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class OptionTableBinding extends TableLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndexes;
    public final LinearLayoutCompat rootLayout;
    public long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIndexes = new SparseIntArray();
        // The table's view id maps to slot 1 of the array. Slot 0 is cast to the root layout.
        sparseIndexes.put(R.id.option_table_layout, 1);
    }

    public OptionTableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, OptionTableBinding.includedLayouts, OptionTableBinding.sparseIndexes));
    }

    private OptionTableBinding(DataBindingComponent bindingComponent, View root, Object[] variableInformation) {
        super(bindingComponent, root, 0, (TableLayout) variableInformation[1]);
        // Every bit is set until invalidateAll narrows the value to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayoutCompat) variableInformation[0];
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

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        // Returns true for any id without keeping the object.
        return true;
    }
}
