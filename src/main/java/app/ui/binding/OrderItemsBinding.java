/*
 * Binds a layout whose root is a LinearLayoutCompat holding one RecyclerView, and has no bindable
 * variables. The public constructor has ViewDataBinding.mapBindings scan the view tree into a
 * two-slot array. The private constructor hands slot 1 to the parent, keeps slot 0 as the root and
 * marks the binding dirty. executeBindings only clears the flags, because no expression updates a
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class OrderItemsBinding extends app.ui.binding.ListItemBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the RecyclerView's id to slot 1 of the bindings array, which the private
        // constructor casts and passes to the parent.
        sViewsWithIds.put(R.id.order_items_rv, 1);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mRoot;

    public OrderItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrderItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Resets the root's view tag to null after mapping, before setRootTag records this binding
        // on the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets; it keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            // Reports every variable id as accepted but stores nothing; this binding has no
            // variable fields to set.
            return true;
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
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
