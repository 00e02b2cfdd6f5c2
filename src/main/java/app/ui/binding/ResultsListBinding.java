/*
 * Drives a reviews screen from three bound values: a loading Boolean, a ReviewListResponse holding
 * the review list, and a MyReviewsNavigator that handles the action button. Each setter ORs in its
 * own dirty bit (detail state 1, loading 2, user 4) and requests a rebind, and invalidateAll sets
 * bit 8 for a full pass. executeBindings turns the flags into visibilities. The progress bar
 * follows loading, while the scroll view, empty-state layout, review card and list follow whether
 * a state is bound and whether its list is empty. The detail state is also observed, so a change
 * to its field 0 marks bit 1 again.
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

import app.ui.actions.MyReviewsNavigator;
import app.ui.generated.callback.ClickHandler;
import app.cart.ReviewItem;
import app.cart.ReviewListResponse;

import java.util.ArrayList;

public class ResultsListBinding extends AnimatedListBinding2 implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndexes;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatButton actionButton;
    public final CardView cardView;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;
    @Nullable
    public final View.OnClickListener buttonClickListener;
    public long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIndexes = new SparseIntArray();
        // Only the animation view is mapped by id, into slot 7. Slots 0 to 6 are the other views
        // cast in the constructor.
        sparseIndexes.put(R.id.animation_view, 7);
    }

    public ResultsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, ResultsListBinding.includedLayouts, ResultsListBinding.sparseIndexes));
    }

    private ResultsListBinding(DataBindingComponent bindingComponent, View root, Object[] variableInformation) {
        // A local field count of 1 reserves observer slot 0, and setDetailState registers the
        // bound response in that slot.
        super(bindingComponent, root, 1, (LottieAnimationView) variableInformation[7], (RecyclerView) variableInformation[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) variableInformation[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) variableInformation[1];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayoutCompat) variableInformation[2];
        this.contentLayout.setTag(null);
        this.cardView = (CardView) variableInformation[4];
        this.cardView.setTag(null);
        this.actionButton = (AppCompatButton) variableInformation[5];
        this.actionButton.setTag(null);
        this.progressBar = (ProgressBar) variableInformation[6];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Click id 1 is routed back into onClick on this binding.
        this.buttonClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {

            this.dirtyFlags |= 2;

        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {

            flags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }
        Boolean loading = this.loading;
        ReviewListResponse detailState = this.detailState;
        MyReviewsNavigator user = this.userState;
        ArrayList<ReviewItem> reviewList = null;
        // Mask 10 is loading (2) plus full pass (8), so the progress bar is recomputed only when
        // one of those bits is set.
        long loadingFlags = flags & 10;
        int cardVisibility = 0;
        int progressVisibility;
        if(loadingFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset loading value hides the
            // progress bar.
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if(loadingFlags != 0) {
                flags |= (isLoading ? 8192L : 4096L);
            }

            // 0 and 8 are View.VISIBLE and View.GONE.
            progressVisibility = (isLoading ? 0 : 8);
        }
        else {
            // This value is never used, because the progress bar is updated only under the same
            // mask, which is zero here.
            progressVisibility = 0;
        }

        // Mask 9 is detail state (1) plus full pass (8).
        long stateFlags = flags & 9;
        boolean hasState;
        boolean hasReviews;
        int scrollVisibility;
        int listVisibility;
        int emptyVisibility;
        if(stateFlags != 0) {
            hasState = detailState != null;
            boolean noState = detailState == null;
            if(stateFlags != 0) {
                flags |= hasState ? 128L : 64L;
            }

            if((flags & 9) != 0) {
                flags |= (noState ? 32768L : 16384L);
            }

            if(detailState != null) {
                reviewList = detailState.reviewList;
            }

            // Without a state the scroll view is gone. A bound state shows it even when its list
            // is empty.
            scrollVisibility = noState ? 8 : 0;
            // A null state or a null list both count as size 0.
            int size = reviewList != null ? reviewList.size() : 0;
            hasReviews = size > 0;
            boolean isEmpty = size == 0;
            if((flags & 9) != 0) {
                flags |= (hasReviews ? 512L : 256L);
            }

            if((flags & 9) != 0) {
                flags |= (isEmpty ? 2048L : 1024L);
            }

            // Example: a state with 3 reviews gives size 3, so the list is visible (0) and the
            // empty layout is gone (8). A state with an empty list gives the reverse.
            listVisibility = hasReviews ? 0 : 8;
            emptyVisibility = isEmpty ? 0 : 8;
        }
        else {
            // These fallbacks are never applied, since the views that use them are updated only
            // under mask 9, which is zero here.
            scrollVisibility = 0;
            listVisibility = 0;
            hasReviews = false;
            emptyVisibility = 0;
            hasState = false;
        }

        // The card is shown only when a state with at least one review is bound.
        long cardFlags = flags & 9;
        if(cardFlags != 0) {
            // A null state already yields size 0. This only restates that no state means no card.
            if(!hasState) {
                hasReviews = false;
            }

            if(cardFlags != 0) {
                flags |= (hasReviews ? 32L : 16L);
            }

            if(!hasReviews) {
                cardVisibility = 8;
            }
        }

        if((flags & 9) != 0) {
            this.scrollView.setVisibility(scrollVisibility);
            // contentLayout takes the empty-list visibility, which is also visible (0) when no
            // state is bound.
            this.contentLayout.setVisibility(emptyVisibility);
            this.cardView.setVisibility(cardVisibility);
            this.recyclerView.setVisibility(listVisibility);
        }

        if((flags & 8) != 0) {
            // The listener is attached only on a full pass. Bit 4 from setUser falls under no
            // mask, but onClick reads the navigator at click time, so a new user needs no view
            // update.
            this.actionButton.setOnClickListener(this.buttonClickListener);
        }

        if((flags & 10) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return (this.dirtyFlags != 0) ? true : false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 8 is part of both masks 9 and 10 and alone gates the button listener, so a full
            // pass updates every view.
            this.dirtyFlags = 8;

        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        boolean changed = false;
        switch(id) {
            case 0: {
                // Only observer slot 0, the detail state, is handled. Any other id reports no
                // change.
                if(this.onItemGroupChanged(((ReviewListResponse)object), index)) {
                    return true;
                }

                changed = false;
                break;
            }
        }

        return changed;
    }

    public final boolean onItemGroupChanged(ReviewListResponse item, int fieldId) {
        boolean changed;
        // Field id 0 is treated as a change to the whole response and marks bit 1, so the
        // visibilities are recomputed. Any other field id is ignored.
        if(fieldId == 0) {
            synchronized (this) {

                this.dirtyFlags |= 1;

            }

            changed = true;
        }
        else {
            changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        boolean handled = true;
        if(20 == id) {
            this.setLoading(((Boolean)object));
        }
        else if(2 == id) {
            this.setDetailState(((ReviewListResponse)object));
        }
        else if(1 == id) {
            this.setUser(((MyReviewsNavigator)object));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setDetailState(@Nullable ReviewListResponse item) {
        // Moves observer slot 0 from the previous response to this one before storing it, so
        // changes to the new state reach onItemGroupChanged.
        this.updateRegistration(0, item);
        this.detailState = item;
        synchronized (this) {

            this.dirtyFlags |= 1;

        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable MyReviewsNavigator item) {
        this.userState = item;
        synchronized (this) {

            this.dirtyFlags |= 4;

        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // Does nothing when no navigator is bound. The click id is not checked because only one
        // ClickHandler is created.
        MyReviewsNavigator handler = this.userState;
        if((handler != null ? true : false)) {
            handler.openMyReviews(view);
        }
    }
}
