/*
 * Binds a one-row table that shows a LabelledValue as a label and a formatted value in two text
 * views. setState stores the value and marks bit 0x1, and invalidateAll marks bit 0x2.
 * executeBindings copies the text into both views whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SummaryTableBinding extends app.ui.binding.CatalogItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all three slots (table, label and value) come from views that carry
     * bindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TableLayout mTable;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mLabelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mValueText;

    public SummaryTableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SummaryTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 is the table root; each bound view's tag is reset to null after mapping.
        this.mTable = (android.widget.TableLayout) bindings[0];
        this.mTable.setTag(null);
        this.mLabelText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mLabelText.setTag(null);
        this.mValueText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable; a value that is not a LabelledValue throws
        // ClassCastException.
        if (2 == variableId) {
            setState((app.cart.LabelledValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable app.cart.LabelledValue State) {
        // No observer is registered on the state, so only another setState call refreshes the
        // text, not a change made inside the object.
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.cart.LabelledValue state = this.state;
        // Mask 0x3 covers a new state and invalidateAll.
        long stateDirty = dirtyFlags & 0x3L;
        java.lang.String textViewSetTextStateLabel = null;
        java.lang.String stateFormattedValue;

        // A null state leaves both strings null, so both text views are emptied. For example,
        // label Tax with formattedValue 4.50 sets those two texts.
        if (stateDirty != 0 && state != null) {
                // read state.label
                textViewSetTextStateLabel = state.label;
                // read state.formattedValue
                stateFormattedValue = state.formattedValue;
        } else {
                stateFormattedValue = null;
        }
        if (stateDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabelText, textViewSetTextStateLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueText, stateFormattedValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
