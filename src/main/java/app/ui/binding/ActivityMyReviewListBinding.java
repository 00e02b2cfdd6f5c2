/*
 * Shows or hides the review list screen's progress bar from a loading flag. setSelectedFlag and
 * setListModel store their values, mark a dirty bit and request a rebind. executeBindings then
 * consumes the bits under a lock and acts only on the loading bit or a full rebind. The toolbar,
 * its title and the list go to the parent class, and executeBindings changes no view but the bar.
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

import app.cart.ReviewListResponse;

/**
 * Binds activity_my_review_list: the toolbar and the review list come by id (slots 2 to 4), the
 * progress bar (slot 1) follows selectedFlag, the loading flag. listModel holds the reviews loaded
 * so far. Dirty bits: 1 loading, 2 reviews, 4 full rebind.
 */
public class ActivityMyReviewListBinding extends ListToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.reviews_rv, 4);
    }

    @NonNull
    private final ProgressBar mboundView1;

    /**
     * Any value set here is replaced by invalidateAll in the constructor, which leaves only bit 4
     * pending for the first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyReviewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count. Slots 2 to 4 are found through sViewsWithIds, slot 1 is the
        // progress bar, and index 0 is not read here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMyReviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Overwriting the flags loses nothing, because bit 4 alone satisfies the loading mask
            // and no other mask exists.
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
        // Ids 13 and 2 are the ones the setters report through notifyPropertyChanged. An unknown
        // id returns false and nothing changes.
        if (13 == variableId) {
            setSelectedFlag((Boolean) variable);
        } else if (2 == variableId) {
            setListModel((ReviewListResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectedFlag(@Nullable Boolean isSelected) {
        this.selectedFlag = isSelected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setListModel(@Nullable ReviewListResponse listModel) {
        this.listModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0. This method is
        // never asked about a change it should accept.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock lets a setter called during this pass
            // leave its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, setListModel alone after the first bind yields flags 2, and 2 & 5 is 0, so
        // the bar keeps its state. setSelectedFlag(false) yields 1, which passes the mask and sets
        // GONE.
        Boolean loading = selectedFlag;
        // 5: loading changed or a full rebind. A null flag counts as not loading.
        if ((dirtyFlags & 5L) != 0) {
            mboundView1.setVisibility(ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
    }
}
