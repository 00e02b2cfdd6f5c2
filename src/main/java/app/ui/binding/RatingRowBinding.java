/*
 * Binds a LabelValue to a table row with two text views, showing the item's label in nameView and
 * its value in valueView. setItem, or setVariable with id 2, stores the item, sets a dirty bit and
 * requests a rebind; executeBindings then copies both strings into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.product.model.LabelValue;

public class RatingRowBinding extends ProductAdditionalInfoItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = null;


    @NonNull
    public final TableRow row;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final AppCompatTextView valueView;

    public long dirtyFlags = -1L;


    public RatingRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three views, the row and its two text views, with no included
        // layouts or id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private RatingRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.row = (TableRow) bindings[0];
        // Each setTag(null) clears the tag mapBindings used to locate that view once it is
        // captured.
        this.row.setTag(null);
        this.nameView = (AppCompatTextView) bindings[1];
        this.nameView.setTag(null);
        this.valueView = (AppCompatTextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable LabelValue item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 marks an item change and invalidateAll uses bit 2; executeBindings reacts to
            // either.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setItem called during binding is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LabelValue item = this.item;
        String valueViewItemValue = null;
        String nameViewItemLabel = null;
        // A null item leaves both strings null, so the views are cleared. Example: with label
        // Color and value Red, nameView shows Color and valueView shows Red.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            nameViewItemLabel = item.label;
            valueViewItemValue = item.value;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameViewItemLabel);
            TextViewBindingAdapter.setText(this.valueView, valueViewItemValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the 0x3 mask, so a full rebind refreshes both text views.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id setItem passes to notifyPropertyChanged.
        if (2 == variableId) {
            setItem((LabelValue) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
