/*
 * Binds the loading indicator of a list layout. It maps six views, passes four of them to the
 * RecyclerListBinding2 superclass, and keeps the root and the progress bar itself. Setting visible
 * marks bit 2 and requests a rebind, after which executeBindings shows the progress bar when
 * visible is true and hides it otherwise. The adapter item is stored in recyclerAdapterItem;
 * changes reported on local slot 0 only mark bit 1, which no view update here reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.model.compare.CompareListData;

public class ProgressListBinding extends RecyclerListBinding2 {
    
    @Nullable
    public static final IncludedLayouts sIncludes;
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final RelativeLayout loadingRoot;
    
    @NonNull
    public final ProgressBar progressBar;
    
    /**
     * Bit 1 is the adapter item, 2 is visible and 4 is a full rebind. Every access is under
     * synchronized(this) because setters and executeBindings share the field.
     */
    public long dirtyFlags = -1L;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by ID; slots 0 and 1, the root and the progress bar, are not in
        // this map.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.products_rv, 3);
        sViewsWithIds.put(R.id.attributes_container, 4);
        sViewsWithIds.put(R.id.add_to_cart_rv, 5);
    }
    
    public ProgressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, matched by case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1, (RecyclerView) (bindings[5]), (LinearLayout) (bindings[4]), (LinearLayout) (bindings[2]), (RecyclerView) (bindings[3]));
        loadingRoot = (RelativeLayout) bindings[0];
        loadingRoot.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first pass applies the progress bar's visibility.
        invalidateAll();
    }
    
    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean visible = this.visible;
        int progressVisibility = 0;
        boolean visibleBoolean = false;
    
        // Mask 6 matches a visible change (2) or a full rebind (4); an adapter item change (bit 1)
        // alone skips it.
        if ((dirtyFlagsLocal & 6L) != 0) {
        
            // safeUnbox maps a null visible to false, so an unset flag hides the progress bar.
            visibleBoolean = ViewDataBinding.safeUnbox(visible);
        
            if ((dirtyFlagsLocal & 6L) != 0) {
                dirtyFlagsLocal |= visibleBoolean ? 0x10L : 0x8L;
            }
            // For example, visible true gives 0 (VISIBLE), while false or null gives 8 (GONE).
            progressVisibility = (visibleBoolean ? 0 : 8);
        }
        if ((dirtyFlagsLocal & 6L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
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
            // Assigns 4, replacing any pending bits, because the full pass covers the visibility
            // work.
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAdapterItemChanged((CompareListData) object, fieldId);
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setVisible((Boolean) variable);
        } else if (2 == variableId) {
            // The adapter item is stored directly, with no dirty bit and no rebind request, unlike
            // setVisible.
            recyclerAdapterItem = (CompareListData) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public final boolean onAdapterItemChanged(CompareListData localAdapterItem, int fieldId) {
        // Only fieldId 0 marks the item dirty; any other property id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
