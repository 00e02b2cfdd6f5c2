/*
 * Binds a layout that has a bundle-option spinner, a quantity field and decrement and increment
 * controls, and hands those four views to the spinner-form base class. It declares no variables:
 * setVariable accepts any id, and executeBindings only clears the dirty bits. After construction
 * the views keep whatever the layout gave them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class BundleOptionBinding extends app.ui.binding.SpinnerFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the tagged root, so these
        // slots run from 1 to 4 and mapBindings is asked for 5.
        sViewsWithIds.put(R.id.dropdown_bundle_option_spinner, 1);
        sViewsWithIds.put(R.id.decrement_qty_iv, 2);
        sViewsWithIds.put(R.id.qty_et, 3);
        sViewsWithIds.put(R.id.increment_qty_iv, 4);
    }

    // views
    @NonNull
    public final LinearLayoutCompat mboundView0;

    public BundleOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BundleOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in the order decrement, spinner, increment, quantity, which is
        // why the slots are cast out of order as 2, 1, 4, 3.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatSpinner) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full rebind. executeBindings reads no bit, so this only makes
                // hasPendingBindings return true until the next pass clears it.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every id as accepted while keeping no value.
            return true;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
