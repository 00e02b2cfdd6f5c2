/*
 * Binds a product-list screen whose only data-driven view is a progress bar shown while loading. A
 * static table maps eleven layout ids to binding indexes 2 to 12, so mapBindings returns 13 views.
 * Indexes 0 and 1 are kept here and the rest go to the base constructor. setLoading stores the
 * flag and sets dirty bit 1, and invalidateAll sets bit 4. executeBindings updates the progress
 * bar's visibility when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrivio.R;

import app.ui.actions.ActivityGuard;

public class ProductListBinding3 extends ProductListBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are found by layout id rather than by binding tag are listed here with their
     * index in the mapped array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = (new SparseIntArray());
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Bit 1 marks the loading flag and bit 4 a full rebind. The constructor's call to
     * invalidateAll replaces -1 with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.catalog_product_list_layout, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.product_list_container, 4);
        sViewsWithIds.put(R.id.mTextViewOrderInfo, 5);
        sViewsWithIds.put(R.id.mTextViewUploadHint, 6);
        sViewsWithIds.put(R.id.mImageViewCamera, 7);
        sViewsWithIds.put(R.id.mTextViewFromNetMeds, 8);
        sViewsWithIds.put(R.id.mtextViewhint, 9);
        sViewsWithIds.put(R.id.mLinearUpload, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
    }


    public ProductListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest index in sViewsWithIds, so every mapped view has a slot
        // in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProductListBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The base receives indexes 3, 2, 7, 10, 8, 5, 6, 9, 4, 11 and 12 in its parameter order.
        // Index 0 is the root layout and index 1 is the progress bar.
        super(bindingComponent, root, 0, (AppBarLayout) objects[3], (CoordinatorLayout) objects[2], (AppCompatImageView) objects[7], (LinearLayout) objects[10], (AppCompatTextView) objects[8], (AppCompatTextView) objects[5], (AppCompatTextView) objects[6], (AppCompatTextView) objects[9], (RelativeLayout) objects[4], (Toolbar) objects[11], (TextView) objects[12]);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) objects[1];
        progressBar.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // Property id 20 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ActivityGuard viewModel) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean loading = this.mLoading;
        int progressBarVisibility = 0;
        // Mask 5 is bit 1 plus bit 4, and a null mLoading counts as false. Example:
        // setLoading(null) leaves flags 1, 1 & 5 is nonzero, and the bar becomes View.GONE;
        // setLoading(true) makes it View.VISIBLE.
        if ((dirtyFlags & 5L) != 0L) {
            boolean loadingBoolean = loading == null ? false : loading;
            if ((dirtyFlags & 5L) != 0L) {
                if (loadingBoolean) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            progressBarVisibility = loadingBoolean ? View.VISIBLE : View.GONE;
        }


        if ((dirtyFlags & 5L) != 0L) {
            progressBar.setVisibility(progressBarVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone lies inside mask 5, so a full rebind always applies the current loading
            // state.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 20 and 1 are accepted; any other id returns false.
        if (20 == variableId) {
            this.setLoading((Boolean) variable);
        } else if (1 == variableId) {
            this.setViewModel((ActivityGuard) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0.
        return false;
    }
}
