/*
 * Holds direct references to every view of an account form layout, plus three bindable variables:
 * a validator presenter, an enabled flag and a form model. The constructor receives the inflated
 * views and keeps each in a final field, so callers reach widgets without lookups. Values are
 * meant to reach the views through the three abstract setters, whose subclass implementation
 * decides which views to refresh. Assigning the public bindable fields directly runs none of that
 * code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.AccountInfoValidator;
import app.cart.CustomerFormConfig2;

/**
 * Abstract, so an instance only exists as a concrete subclass that supplies the three setters and
 * the work of copying variables into views.
 */
public abstract class AccountFormBinding extends ViewDataBinding {

    @NonNull
    public final Switch switchEnabled;
    @NonNull
    public final Switch switchNotify;
    @NonNull
    public final TextInputLayout layoutName;
    @NonNull
    public final TextInputLayout layoutEmail;
    @NonNull
    public final TextInputLayout layoutPhone;
    @NonNull
    public final TextInputLayout layoutStreet;
    @NonNull
    public final TextInputLayout layoutCity;
    @NonNull
    public final AppCompatTextView labelTitle;
    @NonNull
    public final AppCompatTextView labelSubtitle;
    @NonNull
    public final AppCompatSpinner spinnerCountry;
    @NonNull
    public final TextInputLayout layoutZip;
    @NonNull
    public final TextInputLayout layoutRegion;
    @NonNull
    public final TextInputLayout layoutLine2;
    @NonNull
    public final TextInputLayout layoutLine3;
    @NonNull
    public final AppCompatTextView labelRegion;
    @NonNull
    public final TextInputLayout layoutPostal;
    @NonNull
    public final TextInputLayout layoutNote;
    @NonNull
    public final AppCompatTextView labelHint;
    @NonNull
    public final AppCompatTextView labelMessage;
    @NonNull
    public final AppCompatSpinner spinnerType;
    @NonNull
    public final AppCompatButton buttonSubmit;
    @NonNull
    public final AppCompatSpinner spinnerState;
    @NonNull
    public final TextInputLayout layoutCompany;
    @NonNull
    public final AppCompatTextView labelAddress;
    @NonNull
    public final AppCompatTextView labelPhone;
    @NonNull
    public final AppCompatSpinner spinnerOption;
    @NonNull
    public final TextInputLayout layoutExtra;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Public and mutable, but updated together with the views only when it is set through
     * setFormPresenter.
     */
    @Bindable
    public AccountInfoValidator formPresenter;
    /**
     * A boxed Boolean, so besides true and false it can hold null; the subclass decides what a
     * null flag means for the views.
     */
    @Bindable
    public Boolean enabled;
    @Bindable
    public CustomerFormConfig2 formModel;

    /**
     * The first three arguments go to the ViewDataBinding base and the rest are views in field
     * order; _localFieldCount tells the base how many observable objects the subclass will
     * register.
     */
    public AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Switch switchEnabled, Switch switchNotify, TextInputLayout layoutName,
                                 TextInputLayout layoutEmail, TextInputLayout layoutPhone,
                                 TextInputLayout layoutStreet, TextInputLayout layoutCity,
                                 AppCompatTextView labelTitle, AppCompatTextView labelSubtitle,
                                 AppCompatSpinner spinnerCountry, TextInputLayout layoutZip,
                                 TextInputLayout layoutRegion, TextInputLayout layoutLine2,
                                 TextInputLayout layoutLine3, AppCompatTextView labelRegion,
                                 TextInputLayout layoutPostal, TextInputLayout layoutNote,
                                 AppCompatTextView labelHint, AppCompatTextView labelMessage,
                                 AppCompatSpinner spinnerType, AppCompatButton buttonSubmit,
                                 AppCompatSpinner spinnerState, TextInputLayout layoutCompany,
                                 AppCompatTextView labelAddress, AppCompatTextView labelPhone,
                                 AppCompatSpinner spinnerOption, TextInputLayout layoutExtra,
                                 Toolbar toolbar, TextView placeholderText
    ) {
        // Java requires the base constructor to run first; it stores the binding component and
        // root before any view field is assigned here.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchEnabled = switchEnabled;
        this.switchNotify = switchNotify;
        this.layoutName = layoutName;
        this.layoutEmail = layoutEmail;
        this.layoutPhone = layoutPhone;
        this.layoutStreet = layoutStreet;
        this.layoutCity = layoutCity;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.spinnerCountry = spinnerCountry;
        this.layoutZip = layoutZip;
        this.layoutRegion = layoutRegion;
        this.layoutLine2 = layoutLine2;
        this.layoutLine3 = layoutLine3;
        this.labelRegion = labelRegion;
        this.layoutPostal = layoutPostal;
        this.layoutNote = layoutNote;
        this.labelHint = labelHint;
        this.labelMessage = labelMessage;
        this.spinnerType = spinnerType;
        this.buttonSubmit = buttonSubmit;
        this.spinnerState = spinnerState;
        this.layoutCompany = layoutCompany;
        this.labelAddress = labelAddress;
        this.labelPhone = labelPhone;
        this.spinnerOption = spinnerOption;
        this.layoutExtra = layoutExtra;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null, so an implementation must bind the form with no presenter present.
     */
    public abstract void setFormPresenter(@Nullable
                                          AccountInfoValidator formPresenter);

    /**
     * Accepts null as well as true and false.
     */
    public abstract void setEnabled(@Nullable
                                    Boolean enabled);

    /**
     * Accepts null, so an implementation must handle a form with no model.
     */
    public abstract void setFormModel(@Nullable
                                      CustomerFormConfig2 formModel);
}
