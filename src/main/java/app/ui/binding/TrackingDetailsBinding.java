/*
 * Binds a tracking-details panel made of a root layout, a title text and a RecyclerView to one
 * TrackingFragmentHolder variable. The only view binding is a click listener installed on the
 * title during a full rebind, and a click dismisses the holder's fragment. Setting the holder
 * marks bit 1 and requests a rebind, but the holder is read only when the title is clicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.ui.actions.TrackingFragmentHolder;
import app.ui.generated.callback.ClickHandler;
public class TrackingDetailsBinding extends SearchResultsBinding implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the tracking_details_rv id to index 2 of the mapped views, which is handed to the
     * superclass as its RecyclerView.
     */
    @Nullable
    public static final SparseIntArray trackingIds = new SparseIntArray();
    /**
     * Bit 1 means a holder was set and bit 2 means a full invalidate; only bit 2 changes a view.
     */
    public long dirtyFlags;
    
    @NonNull
    public final RelativeLayout rootLayout;
    
    @NonNull
    public final TextView titleText;
    
    @Nullable
    public final View.OnClickListener dismissListener;

    static {
        trackingIds.put(R.id.tracking_details_rv, 2);
    }

    public TrackingDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayouts, trackingIds));
    }

    // The layout's views are mapped once and handed over here.
    private TrackingDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] inflatedViews) {
        // 0 observable fields: the holder is not observed, which is why onFieldChange always
        // returns false.
        super(component, root, 0, (RecyclerView) inflatedViews[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) inflatedViews[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) inflatedViews[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.dismissListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setSearchFilter(@Nullable TrackingFragmentHolder searchFilter) {
        this.mSearchFilter = searchFilter;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TrackingFragmentHolder viewModel = this.mSearchFilter;
        // The listener is attached only on a full invalidate; a pass triggered by setSearchFilter
        // alone (bit 1) leaves the views unchanged.
        if ((flags & 2L) != 0L) {
            this.titleText.setOnClickListener(this.dismissListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 also discards the -1 set in the constructor.
            dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object target, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object data) {
        boolean isValid = true;
        if (1 == fieldId) {
            this.setSearchFilter((TrackingFragmentHolder) data);
        } else {
            isValid = false;
        }
        return isValid;
    }

    /**
     * The holder is read at click time, so the latest one set is used; a click before any holder
     * is set does nothing.
     */
    @Override
    public final void onClick(int clickSource, View clickEvent) {
        TrackingFragmentHolder holder = this.mSearchFilter;
        boolean hasData = holder != null;
        if (hasData) {
            holder.fragment.dismiss();
        }
    }
}
