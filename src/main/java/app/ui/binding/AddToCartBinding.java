/*
 * Binds a product item and an action handler to a container holding one button. The button text
 * follows whether the item requires options, and a click hands the item's details to the handler.
 * Each setter stores its variable, sets its bit in dirtyFlags under the instance lock and requests
 * a rebind. executeBindings later snapshots those bits and updates only the views they affect. The
 * item is also observed, so a change it reports marks the same bit as setFilter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.ui.actions.ProductActions;
import app.ui.generated.callback.ClickHandler;
import app.product.model.ProductItem;

public class AddToCartBinding extends FilterBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    // listeners
    @Nullable
    public final View.OnClickListener buttonClickListener;

    /**
     * Bit 0x1 marks the item, 0x2 the handler and 0x4 a full invalidation. Every bit is set only
     * until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1L;

    public AddToCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a two-slot view array: slot 0 is the container and slot 1 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddToCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observed-field slot, used by setFilter under local id 0.
        super(bindingComponent, root, 1
        );
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.actionButton = (AppCompatButton) bindings[1];
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // listeners
        this.buttonClickListener = new ClickHandler(this, 1);
        // Sets 0x4 so the first pass attaches the click listener and writes the button text.
        this.invalidateAll();
    }

    @Override
    public void setRange(@Nullable ProductActions sortOrder) {
        this.mRange = sortOrder;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so a new handler changes no view and is
            // only read at the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so bits a setter sets during this pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductActions sortOrder = this.mRange;
        ProductItem filter = this.mFilter;
        String buttonText = null;
        boolean requiresOptionsFilter = false;
        // 0x5 means the item bit or a full invalidation. A null item leaves requiresOptionsFilter
        // false. So a null or option-free item shows the add_to_cart string, and an item whose
        // requiresOptions() is true shows view_product.
        if ((dirtyFlags & 0x5L) != 0) {
            if (filter != null) {
                requiresOptionsFilter = filter.requiresOptions();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= ((requiresOptionsFilter) ? (0x10L) : (0x8L));
            }
            buttonText = ((requiresOptionsFilter) ? (this.actionButton.getResources().getString(R.string.view_product)) : (this.actionButton.getResources().getString(R.string.add_to_cart)));
        }
        // The listener is attached only on a full invalidation, not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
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
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onProductChanged((ProductItem) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnValue = true;
        if (1 == variableId) {
            setRange((ProductActions) variable);
        } else if (2 == variableId) {
            setFilter((ProductItem) variable);
        } else {
            return false;
        }
        return returnValue;
    }

    @Override
    public void setFilter(@Nullable ProductItem filter) {
        // Moves the change listener from the previous item to this one under local field id 0, so
        // the item's changes reach onFieldChange.
        updateRegistration(0, filter);
        this.mFilter = filter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onProductChanged(ProductItem ProductItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole item. Marking 0x1 and returning true
            // makes the framework request a rebind; other field ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ProductActions sortOrder = this.mRange;
        boolean sortOrderAnonymous = false;
        ProductItem filter = this.mFilter;
        // The handler runs only when both the handler and the item are set. The item's values are
        // read at click time, not at bind time.
        if (sortOrder != null) {
            sortOrderAnonymous = (filter == null) ? false : true;
        }
        if (sortOrderAnonymous) {
            sortOrder.performAction(filter.requiresOptions(), filter.entityId, filter.name, filter.thumbNail, filter.dominantColor);
        }
    }
}
