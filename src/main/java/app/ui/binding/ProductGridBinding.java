/*
 * Binds a product grid card that wraps an included item layout, forwarding the variant, the
 * actions object and the item count to that child binding. Each setter stores its value and marks
 * its own bit, and observed changes on the variant mark the same bit. invalidateAll marks 0x8 and
 * also invalidates the child. executeBindings passes on only the values whose own bit or the 0x8
 * bit is set, then runs the child's pending bindings every time so it updates in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalrivio.R;

import app.ui.actions.ProductActions;
import app.product.model.ProductItem;

public class ProductGridBinding extends ProductCardBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // One include: the layout sits inside the view at slot 0, and its binding lands at slot 1
        // of the mapped array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, 
            new String[]{ "item_product_grid_view_another"},
            new int[]{ 1},
        new int[] { R.layout.item_product_grid_view_another});
        viewIdMap = null;
    }


    @Nullable
    public final LoadingBinding itemBinding;

    /**
     * Bits: 0x1 variant, 0x2 estimate, 0x4 item count, 0x8 everything.
     */
    public long dirtyFlags = -1L;

    public ProductGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }
    private ProductGridBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
        this.itemBinding = (LoadingBinding) bindings[1];
        // Links the child to this binding as its container.
        setContainedBinding(this.itemBinding);
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void setEstimate(@Nullable ProductActions estimate) {
        this.mEstimate = estimate;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVariant(@Nullable ProductItem variant) {
        // Observes the variant as local field 0, replacing any earlier registration, so its
        // changes come back through onFieldChange.
        updateRegistration(0, variant);
        this.mVariant = variant;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItemCount(@Nullable java.lang.Integer itemCount) {
        this.mItemCount = itemCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.actions.ProductActions estimate = mEstimate;
        java.lang.Integer itemCount = mItemCount;
        app.product.model.ProductItem variant = mVariant;

        // Example: after setItemCount(3) alone the flags are 0x4; 0x4 & 0x9 and 0x4 & 0xa are
        // zero, so only setCount runs.
        if ((dirtyFlags & 0x9L) != 0) {
            this.itemBinding.setData(variant);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.itemBinding.setPresenter(estimate);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.itemBinding.setCount(itemCount);
        }
        // Runs unconditionally, so the child applies what was just set on it before this pass
        // ends.
        executeBindingsOn(itemBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, since this binding drives its updates.
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included layout.
        itemBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVariant((app.product.model.ProductItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVariant(ProductItem variant, int fieldId) {
        // Field id 0 means the whole object changed; notifications for single properties are
        // ignored and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        this.itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEstimate((ProductActions) variable);
        }
        else if (33 == variableId) {
            setItemCount((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setVariant((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
