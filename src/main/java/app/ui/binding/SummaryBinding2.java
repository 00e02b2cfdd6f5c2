/*
 * Binds a review row to a Review. setModel stores it and sets bit 1 of dirtyFlags, and
 * invalidateAll sets bit 2. executeBindings then writes title, getDetails, getReviewBy,
 * getReviewOn and getAvgRatings into the text views, and also colours the rating view by its
 * value. The Review is not observed, so edits to its fields appear only after another setModel or
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.product.model.Review;
import app.util.BindingAdapters.ViewAdapters;

public class SummaryBinding2 extends TextOnlyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdsMap = null;

    /**
     * Overwritten with 2 by the constructor's invalidateAll before the first bind.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final AppCompatTextView footerView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView3;

    @NonNull
    public final AppCompatTextView valueView;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    public SummaryBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings gathers six views: indices 0 and 2 to 5 go to this class, and index 1 goes
        // to the inherited titleView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewIdsMap));
    }

    // Receives the views collected by mapBindings
    private SummaryBinding2(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Uses zero observed field slots, since the Review is never registered for change
        // callbacks.
        super(component, root, 0, (AppCompatTextView) bindings[1]);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleView3 = (AppCompatTextView) bindings[2];
        this.titleView3.setTag((Object) null);
        this.subtitleView = (AppCompatTextView) bindings[3];
        this.subtitleView.setTag((Object) null);
        this.valueView = (AppCompatTextView) bindings[4];
        this.valueView.setTag((Object) null);
        this.footerView = (AppCompatTextView) bindings[5];
        this.footerView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Review model = this.model;
        String title = null;
        String subtitle = null;
        String value = null;
        String footer = null;
        String rating = null;
        // Mask 3 matches a new model (1) or a full invalidation (2). For example, setModel(null)
        // gives flags 1, all five strings stay null, and every text view receives null.
        if ((flags & 3L) != 0L) {
            if (model != null) {
                title = model.title;
                subtitle = model.getDetails();
                value = model.getReviewBy();
                footer = model.getReviewOn();
                rating = model.getAvgRatings();
            }
        }

        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView3, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.valueView, value);
            TextViewBindingAdapter.setText(this.footerView, footer);
            // The rating feeds both the inherited titleView's text and then setRatingColor, so
            // both reflect the same string, which may be null.
            TextViewBindingAdapter.setText(this.titleView, rating);
            ViewAdapters.setRatingColor(this.titleView, rating);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered observable there is no field change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 2 is handled here; other ids return false to report the id as unknown.
        if (2 == variableId) {
            this.setModel((Review) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModel(@Nullable Review review) {
        // There is no updateRegistration call, so the binding keeps no listener on the Review.
        this.model = review;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
