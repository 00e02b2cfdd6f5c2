/*
 * Fills the order details screen from three variables. Only the order and the loading flag touch
 * views: the order number goes into the toolbar title and the flag drives the progress bar.
 * Setters store a value, OR in a dirty bit and request a rebind. executeBindings reads and clears
 * the bits under a lock and tests one mask per view, so a change updates only the view it feeds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import app.cart.Order;
import app.ui.actions.OrderDetailsHolder;

/**
 * Binds activity_order_details: slots 2 to 6 come by id, the progress bar (slot 1) follows
 * enabled and the toolbar title shows the order number. The order's details go into main_frame as
 * a fragment. Dirty bits: 1 presenter, 2 order, 4 enabled, 8 full rebind.
 */
public class ActivityOrderDetailsBinding extends MainToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.main_frame, 6);
    }

    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final TextView toolbarTitle;

    /**
     * invalidateAll at the end of the constructor overwrites this with 8, so the first bind runs
     * both masks.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6. Index 0 is never read here, slot 1 is the progress bar, and
        // 2 to 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayoutCompat) bindings[4],
                (MaterialCardView) bindings[5],
                (FrameLayout) bindings[6],
                (Toolbar) bindings[2],
                (TextView) bindings[3]);
        // This is the same TextView handed to the parent as slot 3. The subclass keeps its own
        // reference so executeBindings can write the title.
        this.toolbarTitle = (TextView) bindings[3];
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks 0xa and 0xc, so assigning it cannot drop a pending title or
            // loading update.
            mDirtyFlags = 8L;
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
        // Each branch uses the id its setter reports to notifyPropertyChanged: 1 presenter, 2
        // item, 44 enabled. Any other id returns false.
        if (1 == variableId) {
            setPresenter((OrderDetailsHolder) variable);
        } else if (2 == variableId) {
            setItem((Order) variable);
        } else if (44 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable OrderDetailsHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        // Bit 1 is in neither mask of executeBindings, so setting the presenter requests a rebind
        // but changes no view here.
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable Order item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable can call in, and false means no
        // change is taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter running during this pass leaves its bit for
            // the next one instead of being lost.
            mDirtyFlags = 0;
        }
        // For example, an order with incrementId "1001" sets bit 2, and 2 & 0xa is nonzero, so the
        // title becomes "#1001". An incrementId of "" or a null order sets null text, so no lone
        // "#" is shown.
        Order order = item;
        Boolean loading = enabled;
        // 0xa: a new order or a full rebind. Without an order the title stays empty.
        if ((dirtyFlags & 0xaL) != 0) {
            String incrementId = order != null ? order.incrementId : null;
            TextViewBindingAdapter.setText(toolbarTitle, incrementId != null && !incrementId.isEmpty() ? "#" + incrementId : null);
        }
        // 0xc: enabled changed or a full rebind; enabled true shows the progress bar.
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView1.setVisibility(ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
    }
}
