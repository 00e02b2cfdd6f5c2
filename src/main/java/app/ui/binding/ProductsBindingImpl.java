/*
 * Binds a toolbar list screen. It resolves the layout's views into a five-entry array, hands the
 * list, toolbar and title to the parent, and keeps the root and a progress bar itself. A selected
 * flag drives the progress bar's visibility. Setters and change callbacks OR bits into dirtyFlags
 * under the object's lock, and executeBindings takes and clears those bits before touching views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class ProductsBindingImpl extends ToolbarListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id map to their slot in the bindings array; slots 0 and 1, the root and
        // progress bar, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.downloadable_products_rv, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public ProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit and lies inside mask 0x6, so the next
                // executeBindings sets the progress bar visibility.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 20 goes through setSelected so the dirty bit and change notification follow; any id
        // other than 20 or 2 returns false.
        if (20 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (2 == variableId) {
            // stored without registering for change notifications
            this.tracker = (app.cart.Downloads) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            // Bit 0x2 marks selected as changed; executeBindings tests it through mask 0x6.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((app.cart.Downloads) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true; other ids return false. Bit 0x1 lies outside mask
     * 0x6, so on its own it changes no view.
     */
    public final boolean onDataChanged(app.cart.Downloads tracker, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a flag set during the view updates
            // waits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        // selected unboxed, null counting as false
        boolean selectedSafeUnbox = false;
        // selected ? View.VISIBLE : View.GONE
        int selectedBooleanViewVISIBLEViewGONE = 0;

        // Example: selected = null unboxes to false, giving View.GONE; selected = TRUE gives
        // View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                selectedSafeUnbox = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                selectedBooleanViewVISIBLEViewGONE = ((selectedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With neither bit 0x2 nor 0x4 set, the progress bar keeps its current visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(selectedBooleanViewVISIBLEViewGONE);
        }
    }
}
