/*
 * Wires a bundle-quantity layout: the root layout is kept here and the option group, the two step
 * controls and the quantity field are handed to BundleQuantityBinding. The layout has no bound
 * variables, so executeBindings only clears the pending mask that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class QuantityBinding extends BundleQuantityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings places the views with these ids at indices 1 to 4; the root sits at 0,
        // giving an array of 5.
        sViewsWithIds.put(R.id.bundle_option_rg, 1);
        sViewsWithIds.put(R.id.decrement_qty_iv, 2);
        sViewsWithIds.put(R.id.qty_et, 3);
        sViewsWithIds.put(R.id.increment_qty_iv, 4);
    }

    // views
    @NonNull
    public final LinearLayoutCompat rootLayout;

    // property variables
    public long dirtyFlags = -1;


    public QuantityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QuantityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Indices go out as 1, 2, 4, 3 to follow the superclass parameter order, so the increment
        // control comes before the quantity field.
        super(bindingComponent, root, 0, (RadioGroup) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);

        // binding the views
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // No view depends on a variable, so taking and zeroing the mask is all a pass needs;
            // hasPendingBindings then reports false.
            this.dirtyFlags = 0;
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

}
