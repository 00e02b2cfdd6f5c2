/*
 * Declares the base of a data binding for a single AppCompatRatingBar, driven by one bindable
 * RatingFormField.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.RatingFormField;

public abstract class RatingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRatingBar ratingBar;
    @Bindable
    public RatingFormField ratingModel;
    public RatingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
    }

    /**
     * A concrete subclass implements this setter; ratingModel is the only bindable value, so it is
     * the binding's only input.
     */
    public abstract void setRatingModel(@Nullable RatingFormField ratingModel);
}
