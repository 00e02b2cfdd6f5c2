/*
 * Binds a store entry and a selector to a clickable row with one label. The label shows the
 * entry's location, and a row click passes the count and entry to the selector. Three setters each
 * store a variable, set their own dirty bit and request a rebind, but executeBindings reads only
 * the entry and full-invalidation bits. Nothing is observed, so the views refresh only through the
 * setters or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.StoreItemSelector;
import app.ui.generated.callback.ClickHandler;
import app.model.item.StoreLocatorResponseData.Information;

public class ProductAttributeBinding extends PickerBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat row;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    /**
     * Bits: 0x1 selector, 0x2 count, 0x4 entry, 0x8 full invalidation.
     */
    public long dirtyFlags = -1L;

    public ProductAttributeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductAttributeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Slot 0 is the row and slot 1 the label; no id map is needed to find them.
        this.row = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.row.setTag(null);
        this.label = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.label.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Sets 0x8 so the first pass attaches the click listener and writes the label.
        this.invalidateAll();
    }

    @Override
    public void setSelector(@Nullable StoreItemSelector picker) {
        this.mSelector = picker;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreItemSelector picker = this.mSelector;
        Integer itemVoCount = this.mDuration;
        String labelTagName = null;
        Information itemDescriptor = this.mData;
        // 0xc means the entry bit or a full invalidation. A null entry leaves labelTagName null,
        // and that null is what gets passed to setText.
        if ((dirtyFlags & 0xcL) != 0) {
            if (itemDescriptor != null) {
                labelTagName = itemDescriptor.location;
            }
        }
        // The row listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.row.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.label, labelTagName);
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
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1, 25 and 2 select the selector, count and entry. Any other id returns false,
        // telling the caller this layout has no such variable.
        boolean returnValue = true;
        if (1 == variableId) {
            setSelector((StoreItemSelector) variable);
        } else if (25 == variableId) {
            setDuration((Integer) variable);
        } else if (2 == variableId) {
            setData((Information) variable);
        } else {
            return false;
        }
        return returnValue;
    }

    @Override
    public void setDuration(@Nullable Integer count) {
        this.mDuration = count;
        synchronized (this) {
            // The count bit is in neither mask executeBindings checks, so a new count updates no
            // view and only matters when the row is clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable Information sortOption) {
        this.mData = sortOption;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        StoreItemSelector picker = this.mSelector;
        Integer itemCount = this.mDuration;
        Information product = this.mData;
        // The count and entry are read at click time and passed on even when null; only the
        // selector must be set.
        if (picker != null) {
            picker.onStoreItemClicked(itemCount, product);
        }
    }
}
