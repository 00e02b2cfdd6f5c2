/*
 * Binds the estimate screen, whose only data-driven part is the estimated-time text; the map and
 * the other views are only located and handed to the base class. setEstimateTime stores the value
 * and flags bit 0x1, and invalidateAll flags 0x2. executeBindings writes the text when either bit
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class EstimateTimeBinding extends EstimateBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * 0x1 marks a new estimate and 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor resets it.
     */
    public long dirtyFlags = -1L;

    public EstimateTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots; viewIdMap places the map, layout, label and colon views at indexes 2 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }
    private EstimateTimeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.gms.maps.MapView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tag from the one view whose content this class writes.
        this.estimateValueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static{
        viewIdMap.put(R.id.map, 2);
        viewIdMap.put(R.id.estimate_layout, 3);
        viewIdMap.put(R.id.estimate_time_text, 4);
        viewIdMap.put(R.id.colon, 5);
    }

    @Override
    public void setEstimateTime(@Nullable String estimateTime) {
        this.estimateTime = estimateTime;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String estimateTimeValue = null;

        estimateTimeValue = this.estimateTime;

        // Example: after setEstimateTime("20 min") the flags are 0x1, 0x1 & 0x3 is nonzero, and
        // the text view receives that value; a null estimate is passed to the adapter as null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimateValueText, estimateTimeValue);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than 55 is rejected with false.
        if (55 == variableId) {
            setEstimateTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
