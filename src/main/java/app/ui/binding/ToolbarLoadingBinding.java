/*
 * Binds a toolbar with a progress bar whose visibility follows a loading flag. setLoading marks
 * bit 0x2, invalidateAll sets 0x4, and a change reported with field id 0 by the observed
 * StoreLocatorResponseData marks 0x1. executeBindings takes and clears the bits under the instance
 * lock and sets the bar's visibility when 0x2 or 0x4 is present. The toolbar and its title view
 * are located by id and handed to the ToolbarBinding2 base.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.model.item.StoreLocatorResponseData;

public class ToolbarLoadingBinding extends ToolbarBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These ids place the toolbar in slot 2 and its title in slot 3; slots 0 and 1 hold the
        // tagged root and progress bar.
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.toolbar_title, 3);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;

    public ToolbarLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ToolbarLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object, which onFieldChange treats as the
        // StoreLocatorResponseData.
        super(bindingComponent, root, 1, (Toolbar) bindings[2]
                , (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool = loading;
        long loadingDirty = dirtyFlags & 0x6L;
        // 0 is View.VISIBLE, which is kept when loading is true.
        int progressBarVisibility = 0;
        if (loadingDirty != 0) {
            // safeUnbox turns a null flag into false, so an unset flag hides the bar: null or
            // false gives GONE, and true gives VISIBLE.
            boolean loadingCast = ViewDataBinding.safeUnbox(bool);
            if (loadingDirty != 0) {
                // The recorded branch bit is not read again.
                dirtyFlags |= loadingCast ? 0x10L : 0x8L;
            }
            if (!loadingCast) {
                progressBarVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onStateChanged((StoreLocatorResponseData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 goes through setLoading, so it marks a bit and rebinds; id 41 is stored straight
        // into viewModel.
        if (20 == variableId) {
            setLoading((Boolean) variable);
        } else if (41 == variableId) {
            viewModel = (StoreLocatorResponseData) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final boolean onStateChanged(StoreLocatorResponseData ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, so the framework schedules a rebind; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
