/*
 * Binds a store list screen whose root RelativeLayout holds a location card, search field, list
 * and empty-state text, and adds its own location icon and loader. An enabled Boolean controls the
 * loader's visibility, and a DialogDismissHandler is called when the location icon is clicked.
 * Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings copies and clears
 * the flags under the lock and touches only the views whose bits are set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class StoreListBinding extends app.ui.binding.FilterBinding2 implements app.ui.generated.callback.ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map views to slots 3 to 7; slots 0 to 2 (root, location icon and loader) come from
        // views that carry bindings.
        sViewsWithIds.put(R.id.mCardLocation, 3);
        sViewsWithIds.put(R.id.cart_heading, 4);
        sViewsWithIds.put(R.id.mEditTextSearch, 5);
        sViewsWithIds.put(R.id.mrecycleViewStoreList, 6);
        sViewsWithIds.put(R.id.norecordsFound, 7);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mLocationIcon;
    @NonNull
    public final android.widget.ProgressBar mLoader;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mSearchClickListener;

    public StoreListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.root.setTag(null);
        this.mLocationIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mLocationIcon.setTag(null);
        this.mLoader = (android.widget.ProgressBar) bindings[2];
        this.mLoader.setTag(null);
        setRootTag(root);
        // listeners
        mSearchClickListener = new app.ui.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit; under it executeBindings attaches the icon
                // listener and recomputes the loader visibility.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Id 20 goes to setEnabled and id 1 to setFilterState. Id 2 assigns filterModel directly,
        // with no dirty bit and no rebind. Ids not listed return false.
        if (20 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (1 == variableId) {
            setFilterState((app.ui.actions.DialogDismissHandler) variable);
        }
        else if (26 == variableId) {
            java.lang.String pageTitle = (java.lang.String) variable;
        }
        else if (2 == variableId) {
            this.filterModel = (app.model.cart.CartState) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Bit 0x2 is one half of the 0x12 mask that recomputes the loader visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setFilterState(@Nullable app.ui.actions.DialogDismissHandler FilterState) {
        this.filterState = FilterState;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x4; the handler is read only when onClick
            // runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.model.cart.CartState) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.model.cart.CartState ViewModel, int fieldId) {
        // Only the whole-object notification, field id 0, marks bit 0x1; ids for single properties
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.Boolean enabled = this.enabled;
        app.ui.actions.DialogDismissHandler filterState = this.filterState;
        // Mask 0x12 covers a new enabled value (0x2) and invalidateAll (0x10).
        long enabledDirty = dirtyFlags & 0x12L;
        int safeUnboxEnabledViewVISIBLEViewGONE = 0;

        if (enabledDirty != 0) {
            // safeUnbox turns null into false. For example, TRUE leaves the default 0, which is
            // View.VISIBLE, while FALSE or null gives GONE.
            boolean safeUnboxEnabled = safeUnbox(enabled);
            if (enabledDirty != 0) {
                dirtyFlags |= safeUnboxEnabled ? 0x40L : 0x20L;
            }
            // read safeUnbox(enabled) ? View.VISIBLE : View.GONE
            if (!safeUnboxEnabled) {
                safeUnboxEnabledViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        // The listener is attached only on a full refresh, once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mLocationIcon.setOnClickListener(mSearchClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mLoader.setVisibility(safeUnboxEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A click dismisses the dialog through the current filter state, or does nothing if that
        // state is null.
        app.ui.actions.DialogDismissHandler filterState = this.filterState;
        if (filterState != null) {
            filterState.dismissDialog();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
