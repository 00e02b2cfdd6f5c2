/*
 * Binds a shipping-method radio row whose text is built from the ShippingMethod's name and detail.
 * setItem stores the item, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2;
 * executeBindings snapshots and clears the flags under the lock and rewrites the radio text when
 * either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.payment.model.ShippingMethod;
import app.common.LocaleUtils;

public class SummaryBinding4 extends RadioItemBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 2.
     */
    public long dirtyFlags = -1L;
    
    public SummaryBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 2, includes, viewsWithIds));
    }

    private SummaryBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
            Object[] bindings) {
        // Zero observed local fields, so no property change on the item reaches onFieldChange;
        // view 0 is the root layout and view 1 the radio button.
        super(bindingComponent, rootView, 0,
                (LinearLayoutCompat)          bindings[0],
                (AppCompatRadioButton) bindings[1]);
        
        root.setTag(null);
        radioButton.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
    
    @Override
    public void setItem(@Nullable ShippingMethod item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        ShippingMethod item = this.mItem;
        String concatName = null;
        if ((mDirtyFlags & 3) != 0) {
            String methodDetalData = null;
            // With a null item both name and detail stay null and are still passed to concat.
            if (item != null) { concatName = item.name; methodDetalData = item.detail; }
            
            // Two concat calls: the name with " - " first, then that result with the detail.
            concatName = LocaleUtils.concat(
                 LocaleUtils.concat(concatName, " - "), methodDetalData
            );
        }
        if ((mDirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(radioButton, concatName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) { setItem((ShippingMethod) variable); } else { isSet = false; }
        return isSet;
    }

}
