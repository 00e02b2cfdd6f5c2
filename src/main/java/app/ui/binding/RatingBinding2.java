/*
 * Binds a rating row: the title shows the entry's rating code, and the rating bar and a formatted
 * stars text show its value, rescaled when it is above 5. setInfo marks bit 1 dirty and requests a
 * rebind; executeBindings takes the flags under the lock and writes all three views when the entry
 * changed or everything was invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.cart.RatingEntry;

public class RatingBinding2 extends ItemInfoBinding2 {

    @Nullable
    public  static  final  ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public  static  final SparseIntArray viewIds = null;

    /**
     * Bits: 1 entry, 2 full invalidation; mask 3 in executeBindings covers both.
     */
    public long mDirtyFlags= -1;

    @NonNull
    public final TableLayout table;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final AppCompatTextView ratingText;


    public RatingBinding2(@Nullable DataBindingComponent bindingComponent, @ NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private RatingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Nothing is observed (the local field count is 0); the table, title, bar and text occupy
        // slots 0 to 3 of the four-slot array.
        super(bindingComponent, root, 0);
        table = (TableLayout) bindings[0];
        table.setTag(null);
        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);
        ratingBar = (AppCompatRatingBar) bindings[2];
        ratingBar.setTag(null);
        ratingText = (AppCompatTextView) bindings[3];
        ratingText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setInfo(@Nullable RatingEntry info) {
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this){
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }
        float infoRatingValue = 0.0F;
        RatingEntry infoVal = this.info;
        java.lang.String infoRatingCode = null;
        java.lang.String ratingTextAndroidStringX_stars = null;


        // With no entry, the value stays 0.0 and the code stays null, so the bar shows no stars
        // and the title is cleared.
        if ((dirtyFlags & 3) != 0) {


            if (infoVal != null) {
                infoRatingValue = infoVal.ratingValue;
                // values above 5 are taken as a score out of 100
                if (infoRatingValue > 5) {
                    // For example, 80 becomes 80 / 20 = 4.0 and 100 becomes 5.0, while 5 and 4.5
                    // pass through unchanged; 6 becomes 0.3.
                    infoRatingValue = infoRatingValue / ((float) (20));
                }
                infoRatingCode = infoVal.ratingCode;
            }

            // The value is boxed as a Float argument for the x_stars format string, after any
            // rescaling.
            ratingTextAndroidStringX_stars = ratingText.getResources().getString(R.string.x_stars, Float.valueOf(infoRatingValue));

        }

        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.titleText, infoRatingCode);
            RatingBarBindingAdapter.setRating(this.ratingBar, infoRatingValue);
            TextViewBindingAdapter.setText(this.ratingText, ratingTextAndroidStringX_stars);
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
            // Bit 2 alone selects the binding block, because mask 3 includes it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet= true;
        if (2 == variableId){
            setInfo((RatingEntry) variable);
        }else {
            variableSet= false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
