/*
 * Binds a search-terms screen whose progress bar visibility follows showToolbar. The toolbar,
 * title and list are found through the id map and passed to ListBinding2, and the root layout and
 * progress bar are kept here. setShowToolbar sets bit 2 and rebinds, and invalidateAll sets bit 4.
 * A change reported by the observed view model sets bit 1 without requesting a rebind.
 * executeBindings acts only when bit 2 or 4 is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.model.dto.TermListResponse;

public class SearchTermsBinding extends ListBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills: 2 for the toolbar, 3 for the
     * title and 4 for the list; slots 0 and 1 are read below as the root layout and the progress
     * bar.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.search_terms_rv, 4);
    }

    public SearchTermsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 5 covers slots 0 through 4 of the map above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SearchTermsBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        // One observed local field, which onFieldChange handles as field 0.
        super(dataBindingComponent, view, 1, (RecyclerView) mapBindings[4], (Toolbar) mapBindings[2], (TextView) mapBindings[3]);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) mapBindings[1];
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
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
        // Id 20 goes through setShowToolbar. Id 2 stores viewModel directly, without a dirty bit
        // or a rebind request. Any other id returns false.
        if (20 == i) {
            setShowToolbar((Boolean) obj);
            return true;
        } else if (2 != i) {
            return false;
        } else {
            this.viewModel = (TermListResponse) obj;
            return true;
        }
    }

    @Override
    public void setShowToolbar(@Nullable Boolean bool) {
        this.showToolbar = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool2 = this.showToolbar;
        int i = 0;
        long j2 = j & 6;
        if (j2 != 0) {
            // safeUnbox treats null as false. TRUE gives visibility 0 (VISIBLE), while FALSE or
            // null keeps i at 8 (GONE).
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool2);
            if (j2 != 0) {
                // Bits 16 and 8 record the chosen branch only in the local copy of the flags.
                j |= safeUnbox ? 16 : 8;
            }
            if (!safeUnbox) {
                i = 8;
            }
        }
        if ((j & 6) != 0) {
            this.progressBar.setVisibility(i);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the view model, is observed; other field ids report no change.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((TermListResponse) obj, i2);
    }

    public final boolean onChangeViewModel(TermListResponse termListResponse, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 lies outside the mask 6 tested in executeBindings.
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
