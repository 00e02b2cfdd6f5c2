/*
 * Declares the views and bindable variables of a medicine reminder form, for a subclass that does
 * the binding. The constructor only stores the views it is given. The three variables are read
 * through the getters here and written through the abstract setters. Nothing in this class
 * observes a variable or touches a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.medicine.model.DoseSchedule;
import app.ui.actions.DosesReminderController;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of MedicineFormBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class MedicineFormBindingBase extends ViewDataBinding {
    @Bindable
    protected Boolean loading;

    /**
     * The dose schedule the form shows. It is null until setItem is called.
     */
    @Bindable
    protected DoseSchedule item;

    /**
     * The controller the form works with. It is null until setViewModel is called.
     */
    @Bindable
    protected DosesReminderController viewModel;

    @NonNull
    public final AppCompatCheckBox mCheckboxAllDay;

    @NonNull
    public final View mDividerOne;

    @NonNull
    public final View mDividerTwo;

    @NonNull
    public final AppCompatImageView mImageViewBack;

    /**
     * Guidelines only position other views within the ConstraintLayout and carry no content to
     * bind.
     */
    @NonNull
    public final Guideline mGuideLineOne;

    @NonNull
    public final Guideline mGuideLineTwo;

    @NonNull
    public final AppCompatImageView mImageViewAfterNoon;

    @NonNull
    public final TextInputEditText mEditTextMedicineName;

    @NonNull
    public final AppCompatImageView mImageViewMorning;

    @NonNull
    public final AppCompatImageView mImageViewNight;

    @NonNull
    public final LinearLayout mLinearImageContainer;

    @NonNull
    public final TextInputLayout mTextInputMedicineName;

    @NonNull
    public final AppCompatTextView mTextViewMorning;

    @NonNull
    public final AppCompatTextView mTextViewAfterNoonTime;

    @NonNull
    public final AppCompatTextView mTextViewAfterNoon;

    /**
     * The dose text views 0 to 6 are declared out of order. The constructor matches each one by
     * name, not by its place in this list.
     */
    @NonNull
    public final AppCompatTextView mTextViewDose1;

    @NonNull
    public final AppCompatTextView mTextViewDose3;

    @NonNull
    public final AppCompatTextView mTextViewTitle;

    @NonNull
    public final AppCompatTextView mTextViewDose6;

    @NonNull
    public final AppCompatTextView mTextViewNightTime;

    @NonNull
    public final AppCompatTextView mTextViewMorningTime;

    @NonNull
    public final AppCompatTextView mTextViewDose4;

    @NonNull
    public final AppCompatTextView mTextViewDose2;

    @NonNull
    public final AppCompatTextView mTextViewNight;

    @NonNull
    public final AppCompatTextView mTextViewDose0;

    @NonNull
    public final AppCompatTextView mTextViewDose5;

    /**
     * The form's toolbar, passed as the last constructor argument.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views must be passed in parameter order, which differs from the declaration order: the edit
     * text comes before the guidelines, and the back image after the afternoon image. Long runs of
     * arguments share a type, so a swapped pair still compiles and puts the wrong view in a field.
     */
    protected MedicineFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox mCheckboxAllDay, View mDividerOne, View mDividerTwo, TextInputEditText mEditTextMedicineName, Guideline mGuideLineOne, Guideline mGuideLineTwo, AppCompatImageView mImageViewAfterNoon, AppCompatImageView mImageViewBack, AppCompatImageView mImageViewMorning, AppCompatImageView mImageViewNight, LinearLayout mLinearImageContainer, TextInputLayout mTextInputMedicineName, AppCompatTextView mTextViewMorning, AppCompatTextView mTextViewAfterNoonTime, AppCompatTextView mTextViewAfterNoon, AppCompatTextView mTextViewDose1, AppCompatTextView mTextViewDose3, AppCompatTextView mTextViewTitle, AppCompatTextView mTextViewDose6, AppCompatTextView mTextViewNightTime, AppCompatTextView mTextViewMorningTime, AppCompatTextView mTextViewDose4, AppCompatTextView mTextViewDose2, AppCompatTextView mTextViewNight, AppCompatTextView mTextViewDose0, AppCompatTextView mTextViewDose5, Toolbar toolbar) {
        // _localFieldCount is the number of observable fields the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.mCheckboxAllDay = mCheckboxAllDay;
        this.mDividerOne = mDividerOne;
        this.mDividerTwo = mDividerTwo;
        this.mImageViewBack = mImageViewBack;
        this.mGuideLineOne = mGuideLineOne;
        this.mGuideLineTwo = mGuideLineTwo;
        this.mImageViewAfterNoon = mImageViewAfterNoon;
        this.mEditTextMedicineName = mEditTextMedicineName;
        this.mImageViewMorning = mImageViewMorning;
        this.mImageViewNight = mImageViewNight;
        this.mLinearImageContainer = mLinearImageContainer;
        this.mTextInputMedicineName = mTextInputMedicineName;
        this.mTextViewMorning = mTextViewMorning;
        this.mTextViewAfterNoonTime = mTextViewAfterNoonTime;
        this.mTextViewAfterNoon = mTextViewAfterNoon;
        this.mTextViewDose1 = mTextViewDose1;
        this.mTextViewDose3 = mTextViewDose3;
        this.mTextViewTitle = mTextViewTitle;
        this.mTextViewDose6 = mTextViewDose6;
        this.mTextViewNightTime = mTextViewNightTime;
        this.mTextViewMorningTime = mTextViewMorningTime;
        this.mTextViewDose4 = mTextViewDose4;
        this.mTextViewDose2 = mTextViewDose2;
        this.mTextViewNight = mTextViewNight;
        this.mTextViewDose0 = mTextViewDose0;
        this.mTextViewDose5 = mTextViewDose5;
        this.toolbar = toolbar;
    }

    /**
     * Each getter returns the last stored value, or null before any setter has run.
     */
    @Nullable
    public Boolean getLoading() {
        return loading;
    }

    @Nullable
    public DoseSchedule getItem() {
        return item;
    }

    @Nullable
    public DosesReminderController getViewModel() {
        return viewModel;
    }

    /**
     * The three setters are the only way to change the variables from outside, since the fields
     * are protected.
     */
    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setItem(@Nullable DoseSchedule item);

    public abstract void setViewModel(@Nullable DosesReminderController viewModel);
}

