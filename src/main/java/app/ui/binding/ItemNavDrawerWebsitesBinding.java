/*
 * Shows one store's name in the website list of the navigation drawer. The store is registered as
 * an observed field, so a change reported by the store marks the row dirty the same way a new
 * store does. Either way, the next executeBindings pass rewrites the name.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.parcel.Store;
import app.ui.actions.WebsiteSwitcher;

/**
 * Binds item_nav_drawer_websites, one website of the drawer's list: slot 1 shows the store's name.
 * The adapter sets the row's (slot 0) click itself. Dirty bits: 1 filterOptions, 2 filterModel,
 * 4 full rebind.
 */
public class ItemNavDrawerWebsitesBinding extends FilterPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final AppCompatTextView mboundView1;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemNavDrawerWebsitesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the row and 1 for the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemNavDrawerWebsitesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The store is observed as local field 0, so a renamed store refreshes the row.
        super(bindingComponent, root, 1, (LinearLayoutCompat) bindings[0]);
        rootLayout.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 4 alone is enough because the name check matches 4.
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
        // For a known id, a value of the wrong type throws ClassCastException at the cast. An
        // unknown id returns false.
        if (1 == variableId) {
            setFilterOptions((WebsiteSwitcher) variable);
        } else if (2 == variableId) {
            setFilterModel((Store) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterOptions(@Nullable WebsiteSwitcher filterOptions) {
        this.filterOptions = filterOptions;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFilterModel(@Nullable Store filterModel) {
        // Registers the new store as observed field 0 before storing it. This drops the
        // observation of any earlier store, and null leaves nothing observed.
        updateRegistration(0, filterModel);
        this.filterModel = filterModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: the observed store reports a change, so bit 2 is set and true is returned,
        // which has the base schedule a rebind. Then 2 & 6 is nonzero, so the name is written
        // again.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change reported during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Store store = filterModel;
        // 6: a new or changed store, or a full rebind.
        if ((dirtyFlags & 6L) != 0) {
            // A null store writes null, which clears the name.
            TextViewBindingAdapter.setText(mboundView1, store != null ? store.getStoreName() : null);
        }
    }
}
