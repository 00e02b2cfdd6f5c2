/*
 * Binds one rating row: a title text and a rating bar that show a RatingFormField, plus a listener
 * for changes on the bar. The constructor maps three views, hands the rating bar to RatingBinding
 * and calls invalidateAll. setRatingModel marks bit 0x1, and executeBindings writes the title and
 * rating whenever bit 0x1 or 0x2 is set. The rating listener is attached only on a pass where 0x2
 * is set, which invalidateAll provides.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.product.model.RatingFormField;

public class RatingItemBinding extends RatingBinding{
    // Views
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatTextView titleText;
    // Values
    public InverseBindingListener ratingListener = new RatingInverseListener(this);

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation; mask 0x3 covers both.
     */
    public long dirtyFlags = -1;

    // Methods
    public RatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the container at 0, the title text at 1 and the rating bar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared by the superclass and this class
    private RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatRatingBar) bindings[2]);

        container = (LinearLayoutCompat) bindings[0];
        container.setTag(null);
        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);
        // ratingBar is a RatingBinding field set by the super call, so its tag can be cleared
        // here.
        ratingBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRatingModel(@Nullable RatingFormField ratingModel) {
        // notifyPropertyChanged below uses id 2, the same id that setVariable routes to this
        // setter.
        this.ratingModel = ratingModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RatingFormField model = this.ratingModel;

        // Defaults used when the model is null: a null title and a rating of 0, so setting a null
        // model empties the row.
        String modelTitle = null;
        float modelRating = 0.0f;

        if((dirtyFlags & 0x3L) != 0L && model != null) {
            // read values
            modelTitle = model.getName();
            modelRating = model.selectedRating;
        }

        // Writes happen for both a new model and a full invalidation; e.g. setRatingModel alone
        // gives flags 0x1, and 0x1 & 0x3 is non-zero.
        if((dirtyFlags & 0x3L) != 0L) {
            // write values
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            RatingBarBindingAdapter.setRating(this.ratingBar, modelRating);
        }

        // ratingListener goes to RatingBarBindingAdapter.setListeners as the attribute-change
        // listener, so it is called when the bar's rating changes. It is set only on bit 0x2, so a
        // model change alone does not attach it again.
        if((dirtyFlags & 0x2L) != 0L) {
            // write values
            RatingBarBindingAdapter.setListeners(this.ratingBar, null, ratingListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 goes to setRatingModel; any other id returns false.
        if(2 == variableId) {
            setRatingModel((RatingFormField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change arrives.
        return false;
    }
}
