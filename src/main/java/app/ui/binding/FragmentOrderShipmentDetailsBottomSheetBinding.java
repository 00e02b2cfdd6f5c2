/*
 * Keeps a loading flag in step with a progress bar. The item list and tracking button are exposed
 * for the caller to fill and wire. setLoading or setVariable stores the flag, marks bit 0x1 and
 * requests a rebind, and executeBindings applies the visibility on the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

/**
 * Binding of the shipment sheet: the shipped items, a button for the tracking numbers, and a
 * progress bar that follows the loading variable.
 */
public class FragmentOrderShipmentDetailsBottomSheetBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only these two views are found by id, into slots 2 and 3. Slots 0 and 1 are matched by
        // tag, and only those two have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.shipment_items_rv, 2);
        sViewsWithIds.put(R.id.track_shipment_btn, 3);
    }

    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView itemsRv;
    @NonNull
    public final AppCompatButton trackButton;

    @Bindable
    public Boolean loading;

    /** 0x1 loading changed, 0x2 full rebind. */
    public long dirtyFlags = -1L;

    public FragmentOrderShipmentDetailsBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentOrderShipmentDetailsBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.itemsRv = (RecyclerView) bindings[2];
        this.trackButton = (AppCompatButton) bindings[3];
        setRootTag(root);
        // Sets 0x2, so the first pass shows or hides the progress bar even if setLoading is never
        // called.
        invalidateAll();
    }

    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 20 is also the id that setVariable accepts for this variable.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setLoading during the pass
            // marks a fresh rebind instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x3 covers both a new loading value and a full rebind. For example, flags 0x1 give 0x1 &
        // 0x3 = 1, so the visibility updates.
        if ((flags & 0x3L) != 0) {
            // A null loading counts as false, so the progress bar is hidden.
            progressBar.setVisibility(safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (20 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }
}
