/*
 * Keeps one row of the customer's reviews in step with its review and presenter. The setters
 * record a dirty bit and ask for a rebind. executeBindings redraws the image, name and rating only
 * when the review changed or on a full rebind. Two click listeners, told apart by source id, are
 * attached once. They share one onClick, which reads the current presenter and review at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.ReviewItem;
import app.ui.actions.ProductNavigatorImpl;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

/**
 * Binds item_my_reviews_list, one of the customer's reviews: slot 1 (icon) shows the product
 * image and opens the product, 2 its name, 3 the rating given; tapping the row (slot 0) opens the
 * review. Dirty bits: 1 item, 2 presenter, 4 full rebind.
 */
public class ItemMyReviewsListBinding extends IconBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final RatingBar mboundView3;
    @Nullable
    private final View.OnClickListener mCallbackReview;
    @Nullable
    private final View.OnClickListener mCallbackProduct;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemMyReviewsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots, 0 to 3, all found by their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMyReviewsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the image, goes to the base class as icon. The row (slot 0) is kept here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        icon.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // onClick tells the two listeners apart by the ids 1 and 2 given here.
        mCallbackReview = new ClickHandler(this, 1);
        mCallbackProduct = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits become 4. Both checks in executeBindings
            // match 4.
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
        // Variable ids and dirty bits differ: item is id 2 but bit 1, and presenter is id 1 but
        // bit 2. notifyPropertyChanged uses the ids. A value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setItem((ReviewItem) variable);
        } else if (1 == variableId) {
            setPresenter((ProductNavigatorImpl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ReviewItem item) {
        this.item = item;
        synchronized (this) {
            // Several setter calls before the next pass fold into one executeBindings run.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ProductNavigatorImpl presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a bit set during this pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewItem review = item;
        // 5: a new review or a full rebind. A null review clears the row.
        if ((dirtyFlags & 5L) != 0) {
            String thumbNail = null;
            String dominantColor = null;
            String productName = null;
            // Starts at 0, so a null review shows an empty rating bar rather than keeping the last
            // one.
            float rating = 0f;
            // Example: setItem(review) after a bind leaves dirty 1. Then 1 & 5 is nonzero, so the
            // image, name and rating refresh, while 1 & 4 is zero, so the listeners stay as they
            // are.
            if (review != null) {
                thumbNail = review.getThumbNail();
                dominantColor = review.getDominantColor();
                productName = review.getProductName();
                rating = review.getCustomerRating();
            }
            BindingAdapters.loadImageWithPlaceholder(icon, thumbNail, dominantColor);
            TextViewBindingAdapter.setText(mboundView2, productName);
            RatingBarBindingAdapter.setRating(mboundView3, rating);
        }
        // Listeners read the presenter and review at tap time, so a full rebind is the only pass
        // that attaches them.
        if ((dirtyFlags & 4L) != 0) {
            mboundView0.setOnClickListener(mCallbackReview);
            icon.setOnClickListener(mCallbackProduct);
        }
    }

    /** 1 opens the review, 2 the reviewed product. Nothing happens without presenter or item. */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // Copied into locals so the null check and the calls use the same objects.
        ProductNavigatorImpl navigator = presenter;
        ReviewItem review = item;
        if (navigator == null || review == null) {
            return;
        }
        // Any other sourceId does nothing. Only the two listeners built in the constructor call
        // here.
        if (sourceId == 1) {
            navigator.launchReviewDetails(review.getId());
        } else if (sourceId == 2) {
            navigator.launchProductDetails(review);
        }
    }
}
