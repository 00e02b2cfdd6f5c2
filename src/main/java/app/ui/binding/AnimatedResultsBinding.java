/*
 * Binds an order-list screen. A loading flag, an OrderListResponse and a MyOrdersNavigator control
 * whether a progress bar, a scroll area, an empty-state container, a card and the inherited
 * recycler are shown, and the action button's click goes to the navigator. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. Property changes inside the observed
 * OrderListResponse reach the same path through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrivio.R;

import java.util.ArrayList;

import app.ui.actions.MyOrdersNavigator;
import app.ui.generated.callback.ClickHandler;
import app.cart.OrderListResponse;
import app.cart.OrderSummary;

public class AnimatedResultsBinding extends AnimatedListBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the animation view is looked up by resource id, at binding index 7. The other seven
        // views are found through the binding tags the layout carries, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 7);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final LinearLayoutCompat infoContainer;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public final View.OnClickListener mClickCallback;

    public AnimatedResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of views in the layout, and the returned array is indexed the way
        // the static map and the layout tags assign.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AnimatedResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 1 matches the single observed object, which is the view model
        // registered in slot 0.
        super(bindingComponent, root, 1
                , (LottieAnimationView) bindings[7]
                , (RecyclerView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[1];
        this.scrollContainer.setTag(null);
        this.infoContainer = (LinearLayoutCompat) bindings[2];
        this.infoContainer.setTag(null);
        this.cardContainer = (CardView) bindings[4];
        this.cardContainer.setTag(null);
        this.actionButton = (AppCompatButton) bindings[5];
        this.actionButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.mRecycler.setTag(null);
        setRootTag(root);
        // One listener is built once and reused. The id 1 comes back as the position argument of
        // onClick.
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the view model, 0x2 the loading flag, 0x4 the navigator and 0x8 a full
            // refresh. The field starts with all bits set, and this narrows it to 0x8. That is
            // enough for a full pass because every mask tested in executeBindings (0xa, 0x9, 0x8)
            // includes 0x8.
            mDirtyFlags = 0x8L;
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
            setLoading((Boolean) variable);
        } else if (2 == variableId) {
            setViewModel((OrderListResponse) variable);
        } else if (1 == variableId) {
            setProductData((MyOrdersNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OrderListResponse ViewModel) {
        // Registering in slot 0 before storing moves observation from the previous view model to
        // this one, so its later property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setProductData(@Nullable MyOrdersNavigator ProductData) {
        // The navigator only needs to be stored: onClick reads it at click time, and no check in
        // executeBindings looks at bit 0x4.
        this.mProductData = ProductData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateViewModelFlag(((OrderListResponse) object), fieldId);
        }
        return false;
    }

    public final boolean updateViewModelFlag
            (OrderListResponse object, int fieldId) {
        // Only field id 0, a change notified for the whole object, marks the view model dirty. Any
        // other field id returns false and schedules no rebind.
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
            // The bits are taken and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loading = mLoading;
        OrderListResponse viewModel = mViewModel;
        ArrayList<OrderSummary> viewModelOrders = null;
        MyOrdersNavigator productData = mProductData;
        long loadingFlags = dirtyFlags & 0xaL;
        int cardVisibility = 0;
        int progressVisibility;
        if (loadingFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset loading flag hides the
            // progress bar.
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                dirtyFlags |= isLoading ? 0x200L : 0x100L;
            }
            // the progress bar is only shown while loading
            if (!isLoading) {
                progressVisibility = View.GONE;
            } else {
                progressVisibility = View.VISIBLE;
            }
        } else {
            progressVisibility = 0;
        }
        long viewModelFlags = dirtyFlags & 0x9L;
        boolean hasViewModel;
        int scrollVisibility;
        boolean hasOrders;
        int recyclerVisibility;
        int emptyVisibility;
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                viewModelOrders = viewModel.getOrderList();
            }
            hasViewModel = viewModel != null;
            boolean noViewModel = viewModel == null;
            if (viewModelFlags != 0L) {
                dirtyFlags |= hasViewModel ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= noViewModel ? 0x2000L : 0x1000L;
            }
            // A null view model and a null order list both count as zero orders. Example: a view
            // model with 3 orders gives scroll VISIBLE, recycler VISIBLE and info container GONE.
            // A null view model gives scroll GONE, recycler GONE and info VISIBLE.
            int viewModelOrdersSize = viewModelOrders != null ? viewModelOrders.size() : 0;
            scrollVisibility = noViewModel ? View.GONE : View.VISIBLE;
            hasOrders = viewModelOrdersSize > 0;
            boolean ordersEmpty = viewModelOrdersSize == 0;
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= hasOrders ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= ordersEmpty ? 0x8000L : 0x4000L;
            }
            recyclerVisibility = hasOrders ? View.VISIBLE : View.GONE;
            emptyVisibility = ordersEmpty ? View.VISIBLE : View.GONE;
        } else {
            scrollVisibility = 0;
            recyclerVisibility = 0;
            hasOrders = false;
            emptyVisibility = 0;
            hasViewModel = false;
        }
        long cardFlags = dirtyFlags & 0x9L;
        if (cardFlags != 0L) {
            // the card needs a view model that holds at least one order
            if (!hasViewModel) {
                hasOrders = false;
            }
            if (cardFlags != 0L) {
                dirtyFlags |= hasOrders ? 0x80L : 0x40L;
            }
            // cardVisibility otherwise keeps its initial 0, which is View.VISIBLE. A null view
            // model, or one whose list is empty, hides the card.
            if (!hasOrders) {
                cardVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.scrollContainer.setVisibility(scrollVisibility);
            this.infoContainer.setVisibility(emptyVisibility);
            this.cardContainer.setVisibility(cardVisibility);
            this.mRecycler.setVisibility(recyclerVisibility);
        }
        // The click listener is attached only on a full refresh, since mClickCallback never
        // changes after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mClickCallback);
        }
        // 0xa covers a loading change or a full refresh, so a change to the view model alone
        // leaves the progress bar untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void onClick(int position, View view) {
        // The navigator is read at click time, so one set after binding is used without a rebind.
        // With none set, the click does nothing.
        MyOrdersNavigator productData = mProductData;

        boolean hasProductData = (productData) != (null);
        if (hasProductData) {
            productData.openMyOrders(view);
        }
    }
}
