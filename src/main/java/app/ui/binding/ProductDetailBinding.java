/*
 * Binds one prescription record: its creation date goes to the title through setPrescriptionDate
 * and its status goes to the subtitle. setProductDetail stores the record in the base class field
 * and flags bit 0x1, and invalidateAll flags 0x2. executeBindings copies and clears those flags
 * under the lock and rewrites both texts when either bit is set. The list view found by id is
 * passed to the base class and is not bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.prescription.model.Prescription;

public class ProductDetailBinding extends DetailListBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    /**
     * 0x1 marks a new record and 0x2 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the container and the two text views are found by tag, and viewIdMap puts
        // the documents list at index 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }
    private ProductDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static{
        viewIdMap.put(R.id.mRecycleViewDocuments, 3);
    }

    @Override
    public void setProductDetail(@Nullable Prescription productDetail) {
        this.productDetail = productDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding's property 2; requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.prescription.model.Prescription productDetail = this.productDetail;
        java.lang.String createdAtProductDetail = null;
        java.lang.String statusProductDetail = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves both strings null, and those nulls are still handed to both
                // adapters instead of skipping the update.
                if (productDetail != null) {
                    // read productDetail.createdAt
                    createdAtProductDetail = productDetail.createdAt;
                    // read productDetail.status
                    statusProductDetail = productDetail.status;
                }


                // Example: with createdAt set and status null, the date goes through the date
                // adapter and setText receives null for the subtitle.
                app.util.BindingAdapters.setPrescriptionDate(this.titleText, createdAtProductDetail);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, statusProductDetail);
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
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable.
        if (2 == variableId) {
            setProductDetail((app.prescription.model.Prescription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
