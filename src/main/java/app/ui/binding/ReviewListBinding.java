/*
 * Binds a review list screen whose only bound view is a progress bar, shown while the enabled flag
 * is true. setEnabled sets bit 2 and requests a rebind; executeBindings clears the flags under the
 * lock and updates the progress bar's visibility when the flag changed or everything was
 * invalidated. The review recycler view is found by id and handed to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.product.model.ReviewListResponse;

public class ReviewListBinding extends ProductsRecyclerBinding  {

    @Nullable
    public  static  final  ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public  static  final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.review_rv,2);
    }

    /**
     * Bits: 1 review response field change, 2 enabled flag, 4 full invalidation; mask 6 in
     * executeBindings covers the last two.
     */
    public long mDirtyFlags= -1;

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ProgressBar progressBar;


    public ReviewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ReviewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
        container = (RelativeLayout) bindings[0];
        container.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this){
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean enabledValue = this.mEnabled;
        int viewGoneValueInt = 0;
        boolean viewGoneValueBoolean1 = false;

        if ((dirtyFlags & 6) != 0) {


            // safeUnbox maps a null flag to false, so the progress bar stays GONE (8) until
            // enabled is true, when it becomes VISIBLE (0).
            viewGoneValueBoolean1 = ViewDataBinding.safeUnbox(enabledValue);
            if ((dirtyFlags & 6) != 0) {
                if (viewGoneValueBoolean1) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            viewGoneValueInt = viewGoneValueBoolean1? 0:8;

        }

        if ((dirtyFlags & 6) !=0) {
            this.progressBar.setVisibility(viewGoneValueInt);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to make the next pass set the progress bar's visibility.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId) {
        switch (localFieldId){
            case 0:
                return onViewModelChanged((ReviewListResponse) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet= true;
        if (20 == variableId){
            setEnabled((Boolean) variable);
        }else if (2 == variableId){
            mReviewListResponse = (ReviewListResponse) variable;
        }else {
            variableSet= false;
        }
        return variableSet;
    }

    public final boolean onViewModelChanged(ReviewListResponse item, int fieldId) {
        // Field id 0, a whole-object change, sets bit 1 and reports that a rebind is needed; other
        // field ids return false.
        switch (fieldId){
            case 0:
                synchronized (this){
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

}
