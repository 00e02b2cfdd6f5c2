/*
 * Two-way binding callback for a rating bar: when the bar changes, it copies the bar's current
 * rating into the owner's ratingModel, and skips the write when no model is set.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.product.model.RatingFormField;

public class RatingInverseListener implements InverseBindingListener {
    public final RatingItemBinding owner;

    public RatingInverseListener(RatingItemBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        float rating = this.owner.ratingBar.getRating();
        RatingFormField ratingFormField = this.owner.ratingModel;
        if (ratingFormField != null) {
            ratingFormField.selectedRating = rating;
        }
    }
}
