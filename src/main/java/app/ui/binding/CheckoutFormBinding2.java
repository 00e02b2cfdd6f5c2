/*
 * Abstract binding base for a long form. It holds final references to the form's text-input
 * layouts, spinners, labels, containers and agree check box, plus three bindable variables: a
 * validator, a form config and a save flag. The constructor only stores the views it is given;
 * storing variables and updating views is left to the concrete binding through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.cart.CustomerFormConfig;
import app.ui.actions.SignUpValidator;

public abstract class CheckoutFormBinding2 extends ViewDataBinding {
   /**
    * The bindable variables are public fields so the concrete binding code can read them directly;
    * they are null until set.
    */
   @Bindable
   public SignUpValidator formHandler;
   @Bindable
   public CustomerFormConfig formState;
   @Bindable
   public Boolean saveEnabled;
   /**
    * Every view field is final, assigned once in the constructor, and declared non-null.
    */
   @NonNull
   public final AppCompatCheckBox agreeCheckBox;
   @NonNull
   public final TextInputLayout cardNumberLayout;
   @NonNull
   public final TextInputLayout cityLayout;
   @NonNull
   public final TextInputLayout codeLayout;
   @NonNull
   public final TextInputLayout cvvLayout;
   @NonNull
   public final AppCompatTextView dateLabel;
   @NonNull
   public final AppCompatTextView dayLabel;
   @NonNull
   public final AppCompatSpinner daySpinner;
   @NonNull
   public final LinearLayoutCompat detailsContainer;
   /**
    * Typed as a plain View, so only generic view operations are available on it.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final TextInputLayout emailLayout;
   @NonNull
   public final TextInputLayout firstNameLayout;
   @NonNull
   public final NestedScrollView formScrollView;
   @NonNull
   public final TextInputLayout lastNameLayout;
   @NonNull
   public final TextInputLayout mobileLayout;
   @NonNull
   public final AppCompatTextView monthLabel;
   @NonNull
   public final TextInputLayout passwordLayout;
   @NonNull
   public final TextInputLayout postalCodeLayout;
   @NonNull
   public final AppCompatTextView saveLabel;
   @NonNull
   public final AppCompatTextView stateLabel;
   @NonNull
   public final AppCompatSpinner stateSpinner;
   @NonNull
   public final RelativeLayout submitContainer;
   @NonNull
   public final AppCompatSpinner titleSpinner;
   @NonNull
   public final TextInputLayout userNameLayout;
   @NonNull
   public final AppCompatTextView yearLabel;
   @NonNull
   public final AppCompatTextView zoneLabel;
   @NonNull
   public final AppCompatSpinner yearSpinner;
   @NonNull
   public final TextInputLayout zoneLayout;

   /**
    * Many parameters share a type (twelve TextInputLayouts, seven AppCompatTextViews, four
    * AppCompatSpinners), so swapping two of the same type still compiles but wires the wrong view;
    * callers must keep this exact order.
    */
   public CheckoutFormBinding2(Object component, View root, int localFieldCount, AppCompatCheckBox agreeCheckBox,
         TextInputLayout cardNumberLayout, TextInputLayout cityLayout, TextInputLayout codeLayout,
         TextInputLayout cvvLayout, AppCompatTextView dateLabel, AppCompatTextView dayLabel,
         AppCompatSpinner daySpinner, LinearLayoutCompat detailsContainer, View divider,
         TextInputLayout emailLayout, TextInputLayout firstNameLayout, NestedScrollView formScrollView,
         TextInputLayout lastNameLayout, TextInputLayout mobileLayout, AppCompatTextView monthLabel,
         TextInputLayout passwordLayout, TextInputLayout postalCodeLayout, AppCompatTextView saveLabel,
         AppCompatTextView stateLabel, AppCompatSpinner stateSpinner, RelativeLayout submitContainer,
         AppCompatSpinner titleSpinner, TextInputLayout userNameLayout, AppCompatTextView yearLabel,
         AppCompatTextView zoneLabel, AppCompatSpinner yearSpinner, TextInputLayout zoneLayout) {
      // localFieldCount tells the base class how many observable fields the concrete binding will
      // register.
      super(component, root, localFieldCount);
      this.agreeCheckBox = agreeCheckBox;
      this.cardNumberLayout = cardNumberLayout;
      this.cityLayout = cityLayout;
      this.codeLayout = codeLayout;
      this.cvvLayout = cvvLayout;
      this.dateLabel = dateLabel;
      this.dayLabel = dayLabel;
      this.daySpinner = daySpinner;
      this.detailsContainer = detailsContainer;
      this.divider = divider;
      this.emailLayout = emailLayout;
      this.firstNameLayout = firstNameLayout;
      this.formScrollView = formScrollView;
      this.lastNameLayout = lastNameLayout;
      this.mobileLayout = mobileLayout;
      this.monthLabel = monthLabel;
      this.passwordLayout = passwordLayout;
      this.postalCodeLayout = postalCodeLayout;
      this.saveLabel = saveLabel;
      this.stateLabel = stateLabel;
      this.stateSpinner = stateSpinner;
      this.submitContainer = submitContainer;
      this.titleSpinner = titleSpinner;
      this.userNameLayout = userNameLayout;
      this.yearLabel = yearLabel;
      this.zoneLabel = zoneLabel;
      this.yearSpinner = yearSpinner;
      this.zoneLayout = zoneLayout;
   }

   /**
    * Abstract, so each concrete binding decides how a new value is stored and whether it triggers
    * a rebind.
    */
   public abstract void setFormHandler(@Nullable SignUpValidator formHandler);

   public abstract void setFormState(@Nullable CustomerFormConfig formState);

   /**
    * A boxed Boolean, so null is possible alongside true and false and must be handled wherever
    * the value is read.
    */
   public abstract void setSaveEnabled(@Nullable Boolean saveEnabled);
}
