/*
 * Declares the abstract binding for a detail layout that shows an image and a set of text views,
 * and carries a DoseSchedule and a DosesReminderMenu as @Bindable variables. Concrete subclasses
 * supply the views through the constructor and implement the two setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.DosesReminderMenu;
import app.medicine.model.DoseSchedule;

public abstract class DetailBinding extends ViewDataBinding {


    @Bindable
    public DoseSchedule product;

    @Bindable
    public DosesReminderMenu viewModel;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView priceLabel;
    @NonNull
    public final AppCompatTextView priceValue;
    @NonNull
    public final AppCompatTextView discountLabel;
    @NonNull
    public final AppCompatTextView discountValue;
    @NonNull
    public final AppCompatTextView rating;
    @NonNull
    public final AppCompatTextView footer;

    /**
     * Subclasses must pass views in this exact parameter order: many arguments share the
     * AppCompatTextView type, so a swapped pair still compiles but binds text to the wrong view.
     * Only the views assigned below are kept as fields.
     */
    public DetailBinding(Object _bindingComponent, View _root, int localFieldCount,
                         AppCompatImageView image,
                         AppCompatTextView title
            , AppCompatTextView subtitle
            , AppCompatImageView appCompatImageView
            , AppCompatImageView appCompatImageView1
            , AppCompatImageView starThree
            , AppCompatTextView priceLabel
            , AppCompatTextView priceValue
            , AppCompatTextView discountLabel
            , AppCompatTextView discountValue
            , AppCompatTextView rating
            , AppCompatTextView footer) {

        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.discountLabel = discountLabel;
        this.discountValue = discountValue;
        this.rating = rating;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable DosesReminderMenu viewModel);

    public abstract void setProduct(@Nullable DoseSchedule product);

}
