/*
 * Shows or hides the orders screen's progress bar from a loading flag. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears those
 * bits under a lock and updates only the views they cover. The parent class receives the toolbar,
 * its title and the list, and in executeBindings only the progress bar changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.cart.OrderListResponse;

/**
 * Binds activity_my_orders: the toolbar and the order list come by id (slots 2 to 4), the progress
 * bar (slot 1) follows mSelected, the loading flag. mToolbarTitle holds the orders loaded so far.
 * Dirty bits: 1 loading, 2 orders, 4 full rebind.
 */
public class ActivityMyOrdersBinding extends ToolbarRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.orders_rv, 4);
    }

    @NonNull
    private final ProgressBar mboundView1;

    /**
     * The -1 never reaches a bind. invalidateAll at the end of the constructor replaces it with 4,
     * so the first pass sees only the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyOrdersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4. This class reads 1 to 4 and never index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMyOrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4],
                (Toolbar) bindings[2],
                (TextView) bindings[3]);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 4 is inside the only mask executeBindings tests,
            // so any bit it overwrites gets its view rebound anyway.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (13 == variableId) {
            setSelected((Boolean) variable);
        } else if (2 == variableId) {
            setToolbarTitle((OrderListResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setToolbarTitle(@Nullable OrderListResponse toolbarTitle) {
        this.mToolbarTitle = toolbarTitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observable is ever registered. Only the
        // setters and invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after the first bind, setToolbarTitle alone leaves the flags at 2. Since 2
        // & 5 is 0, the bar is untouched. setSelected(true) leaves 1, and 1 & 5 is nonzero, so the
        // bar becomes VISIBLE.
        Boolean selected = mSelected;
        // 5: loading changed or a full rebind. A null flag counts as not loading.
        if ((dirtyFlags & 5L) != 0) {
            mboundView1.setVisibility(ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE);
        }
    }
}
