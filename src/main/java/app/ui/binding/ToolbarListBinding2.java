/*
 * Binds a toolbar list screen to a loading flag and a prescription list response. The progress bar
 * shows while loading, and the list shows only when the response holds at least one prescription.
 * Setting the catalog also observes it, so its change notifications reach onFieldChange and flag
 * it again. Bits 0x1 (catalog), 0x2 (loading) and 0x4 (full invalidation) decide which of the two
 * visibility updates executeBindings performs. The toolbar and title are only handed to the base
 * class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.prescription.model.PrescriptionListResponse;

public class ToolbarListBinding2 extends ToolbarListBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    public ToolbarListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }
    private ToolbarListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 reserves the slot that setProductCatalog uses to observe the
        // catalog.
        super(bindingComponent, view, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        // Clears the lookup tags on the stored views after they are assigned.
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static{
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.toolbar_title, 4);
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setProductCatalog(@Nullable PrescriptionListResponse productCatalog) {
        // Replaces any earlier registration on slot 0, so only the newest catalog is observed.
        updateRegistration(0, productCatalog);
        this.productCatalog = productCatalog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean loading1 = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        app.prescription.model.PrescriptionListResponse productCatalog = this.productCatalog;
        int progressVisibility = 0;
        java.util.ArrayList<app.prescription.model.Prescription> prescriptionList = null;
        int listVisibility = 0;
        boolean isLoading = false;
        int prescriptionCount = 0;
        boolean hasPrescriptions = false;

        // Runs for a new loading value or a full invalidation (0x2 or 0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(loading)
                loading1 = loading;
                // safeUnbox turns a null Boolean into false, so an unset loading flag hides the
                // progress bar.
                isLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading1);
            if((dirtyFlags & 0x6L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(loading) ? View.VISIBLE : View.GONE
                progressVisibility = ((isLoading) ? (0) : (8));
        }
        // Runs for a new or changed catalog or a full invalidation (0x1 or 0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // A null catalog or a null prescriptions list both give a count of 0 and hide the
                // list. Example: three prescriptions give a count of 3, which is above 0, so the
                // list becomes VISIBLE (0).
                if (productCatalog != null) {
                    // read productCatalog.prescriptions
                    prescriptionList = productCatalog.prescriptions;
                }


                // read productCatalog.prescriptions.size()
                prescriptionCount = ((prescriptionList) != (null)) ? (prescriptionList.size()) : (0);
                // read productCatalog.prescriptions.size() > 0
                hasPrescriptions = (prescriptionCount) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPrescriptions) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read productCatalog.prescriptions.size() > 0 ? View.VISIBLE : View.GONE
                listVisibility = ((hasPrescriptions) ? (0) : (8));
        }

        // Each view is touched only when its own inputs are flagged, so setLoading alone (flags
        // 0x2) leaves the list's visibility unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setVisibility(listVisibility);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductCatalog((app.prescription.model.PrescriptionListResponse) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProductCatalog(PrescriptionListResponse productCatalog, int fieldId) {
        // Only a whole-object change (field id 0) flags the catalog again; notifications for
        // single properties return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 2 are accepted; any other id returns false.
        if (20 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setProductCatalog((app.prescription.model.PrescriptionListResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
