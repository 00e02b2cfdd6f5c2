/*
 * Binds a location search panel whose filter container is sized to the screen height and whose
 * progress bar tracks the expanded flag. Setters mark bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears those bits in one step and updates only the
 * affected views. viewIds maps layout ids to slots of the array built by mapBindings, and the
 * private constructor hands those slots to the parent in a fixed order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.item.StoreLocatorResponseData;
import app.util.BindingAdapters;
import app.util.AppUtils;

import com.jalrivio.R;

public class LocationSearchBinding extends FilterSpinnerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Filled by the static block with slots 2 to 11 of the twelve-entry bindings array; slots 0
     * and 1 are cast to the root RelativeLayout and the ProgressBar.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final ProgressBar progressBar;
    public long dirtyFlags;

    public LocationSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private LocationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1, (Button) bindings[11], (LinearLayoutCompat) bindings[10], (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[5], (RelativeLayout) bindings[0], (RecyclerView) bindings[8], (RecyclerView) bindings[9], (AppCompatSpinner) bindings[4], (AppCompatSpinner) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
        this.dirtyFlags = -1;
        this.filterContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.ui.binding.FilterSpinnerBinding
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // Bit 2 marks a new expanded value; together with the full-refresh bit 4 it drives the
            // progress bar in executeBindings.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags2;
        int progressBarVisibility = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isExpanded = this.expanded;
        // Mask 6 covers bits 2 and 4, so the bar is recomputed on a new expanded value or on a
        // full refresh: false gives GONE (8), true gives VISIBLE (0).
        if ((6 & dirtyFlags2) != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(Boolean.valueOf(isExpanded));
            if ((dirtyFlags2 & 6) != 0) {
                if (safeUnbox) {
                    dirtyFlags2 |= 16;
                } else {
                    dirtyFlags2 |= 8;
                }
            }
            if (!safeUnbox) {
                progressBarVisibility = 8;
            }
        }
        // Only a full refresh (bit 4) resizes the filter container, so the height uses
        // AppUtils.screenHeight as read at that pass, and later changes to it apply only after
        // another invalidateAll.
        if ((4 & dirtyFlags2) != 0) {
            AppUtils.Companion screenInfo = AppUtils.Companion;
            BindingAdapters.ViewAdapters.setLayoutHeight(this.filterContainer, AppUtils.screenHeight);
        }
        if ((6 & dirtyFlags2) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 4, replacing the -1 from the constructor, so the first pass does
            // both the resize and the progress bar update.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLocationChanged((StoreLocatorResponseData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onLocationChanged(StoreLocatorResponseData filter, int fieldId) {
        // Field id 0 means the observed object changed as a whole; bit 1 is recorded and true is
        // returned so a rebind follows, while other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (20 == variableId) {
            setExpanded(((Boolean) variable).booleanValue());
        } else if (41 != variableId) {
            return false;
        } else {
            // Variable id 41 only stores the filter; unlike setExpanded it sets no dirty bit and
            // requests no rebind.
            this.filter = (StoreLocatorResponseData) variable;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.llCountryCity, 2);
        viewIds.put(R.id.spCountry, 3);
        viewIds.put(R.id.spCity, 4);
        viewIds.put(R.id.llLocationName, 5);
        viewIds.put(R.id.txtLocation, 6);
        viewIds.put(R.id.txtName, 7);
        viewIds.put(R.id.rvLocation, 8);
        viewIds.put(R.id.rvName, 9);
        viewIds.put(R.id.llButton, 10);
        viewIds.put(R.id.btnClose, 11);
    }
}
