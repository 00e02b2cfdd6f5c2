/*
 * Binds a product-list layout whose bound behaviour is a progress bar, shown or hidden by a
 * nullable visible flag. The app bar, search field, list and toolbar views are resolved here and
 * handed to the AppBarBinding superclass. setVisible sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the object lock before updating the progress
 * bar. An object observed in slot 0 also marks itself dirty through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrivio.R;

import app.ui.actions.EmptyHolder;
import androidx.databinding.Observable;

public class ProductListBinding4 extends AppBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to binding indexes 2 to 9. Indexes 0 and 1, the root layout and the
        // progress bar, are found through their layout tags.
        sViewsWithIds.put(R.id.catalog_product_list_layout, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.product_list_container, 4);
        sViewsWithIds.put(R.id.mFilterArea, 5);
        sViewsWithIds.put(R.id.products_rv, 6);
        sViewsWithIds.put(R.id.norecordsFound, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;

    public ProductListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProductListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 1 matches the one observed object handled in onFieldChange at slot 0.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (CoordinatorLayout) bindings[2]
                , (EditText) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[6]
                , (Toolbar) bindings[8]
                , (TextView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the observed object, 0x2 the visible flag and 0x20 a full refresh.
            // This replaces the initial all-ones value with 0x20 alone, which the 0x22 mask in
            // executeBindings still catches.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setVisible((Boolean) variable);
        } else if (1 == variableId) {
            EmptyHolder clickMode = (EmptyHolder) variable;
        } else if (32 == variableId) {
            Boolean buttonEnabled = (Boolean) variable;
        } else if (45 == variableId) {
            Boolean toolbarTitle = (Boolean) variable;
        } else if (2 == variableId) {
            Observable searchModel = (Observable) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // new flag.
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateSearchFlag(((Observable) object), fieldId);
        }
        return false;
    }

    public final boolean updateSearchFlag
            (Observable object, int fieldId) {
        // Only field id 0, the whole-object notification, counts. Other field ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean visible = mVisible;
        // 0x22 means a visible change or a full refresh. progressVisibility starts at 0, which is
        // View.VISIBLE, and becomes GONE only when the flag unboxes to false. A null flag
        // therefore hides the bar just as false does.
        long visibleFlags = dirtyFlags & 0x22L;
        int progressVisibility = 0;

        if (visibleFlags != 0L) {
            boolean isVisible = ViewDataBinding.safeUnbox(visible);
            if (visibleFlags != 0L) {
                dirtyFlags |= isVisible ? 0x80L : 0x40L;
            }
            if (!isVisible) {
                progressVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }
}
