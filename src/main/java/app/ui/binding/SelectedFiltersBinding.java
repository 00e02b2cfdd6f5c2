/*
 * Binds the selected-filters layout. The clear-all text, the selected-filters layout and the
 * filter container are found through the id map and handed to ContainerBinding2, and the root
 * layout is kept here. There are no bound variables: setVariable accepts every id, and
 * executeBindings only clears dirtyFlags. As a result, hasPendingBindings is true only between
 * invalidateAll and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class SelectedFiltersBinding extends ContainerBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 1 to 3 of the view array; slot 0 is read as the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    static {
        sViewsWithIds.put(R.id.clear_all, 1);
        sViewsWithIds.put(R.id.selected_filters_layout, 2);
        sViewsWithIds.put(R.id.filter_container, 3);
    }

    public SelectedFiltersBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 4 covers the root at slot 0 plus the three mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SelectedFiltersBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        // The superclass receives slot 3, the filter container, before slot 2, the
        // selected-filters layout, so this argument order must match its parameters.
        super(dataBindingComponent, view, 0, (TextView) mapBindings[1], (LinearLayout) mapBindings[3], (LinearLayout) mapBindings[2]);
        this.rootLayout = (LinearLayoutCompat) mapBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here because nothing depends on which change caused the
            // rebind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, so callers never see a variable rejected.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
