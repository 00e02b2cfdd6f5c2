/*
 * Declares an abstract data-binding class for a form layout with text views, spinners, switches,
 * text inputs, a floating action button, a button and a toolbar. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding and keeps most of the passed views
 * in public final fields. It declares four bindable variables: two boxed Booleans, an
 * AddressFormConfig and an AddressFormController. Only a concrete subclass assigns them, through
 * the abstract setters, and this class runs no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.AddressFormConfig;
import app.ui.actions.AddressFormController;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding  {

    /**
     * This is a boxed Boolean rather than a primitive, so it stays null until setEnabled supplies
     * a value; code that reads it must check for null before unboxing.
     */
    @Bindable
    public Boolean mEnabled;

    /**
     * Like mEnabled, this stays null until setChecked assigns a value, and null is an allowed
     * value.
     */
    @Bindable
    public Boolean mChecked;

    /**
     * This bindable form data is null until setFormData assigns it.
     */
    @Bindable
    public AddressFormConfig mFormData;

    /**
     * This bindable controller is null until setController assigns it, and setController also
     * accepts null.
     */
    @Bindable
    public AddressFormController mController;

    /**
     * The views that are kept are exposed as public final fields, so they are fixed once the
     * constructor finishes.
     */
    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatSpinner spinner1;

    @NonNull
    public final TextInputLayout inputLayout1;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatSpinner spinner2;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final SwitchCompat switch1;

    @NonNull
    public final SwitchCompat switch2;

    @NonNull
    public final TextInputLayout inputLayout2;

    @NonNull
    public final TextInputEditText editText1;

    @NonNull
    public final TextInputLayout inputLayout3;

    @NonNull
    public final TextInputLayout inputLayout4;

    @NonNull
    public final TextInputLayout inputLayout5;

    @NonNull
    public final TextInputLayout inputLayout6;

    @NonNull
    public final TextInputLayout inputLayout7;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    @NonNull
    public final AppCompatSpinner spinner3;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final SwitchCompat switch3;

    @NonNull
    public final TextInputLayout inputLayout8;

    @NonNull
    public final AppCompatTextView textView7;

    @NonNull
    public final AppCompatSpinner spinner4;

    @NonNull
    public final TextInputLayout inputLayout9;

    @NonNull
    public final TextInputEditText editText2;

    @NonNull
    public final TextInputLayout inputLayout10;

    @NonNull
    public final TextInputEditText editText3;

    @NonNull
    public final TextInputLayout inputLayout11;

    @NonNull
    public final AppCompatTextView textView9;

    @NonNull
    public final AppCompatTextView textView10;

    @NonNull
    public final AppCompatSpinner spinner5;

    @NonNull
    public final TextInputLayout inputLayout12;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor takes more views than it keeps: textView3, textView6, textView8, textView
     * and inputLayout13 are accepted but never stored. The argument order must match the caller
     * exactly, because many neighbouring parameters share a type and a swapped pair would compile
     * without any error.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       AppCompatTextView textView1, AppCompatTextView textView2, AppCompatSpinner spinner1,
                       TextInputLayout inputLayout1, NestedScrollView scrollView, AppCompatTextView textView3,
                       AppCompatSpinner spinner2, FloatingActionButton fab, SwitchCompat switch1, SwitchCompat switch2,
                       TextInputLayout inputLayout2, TextInputEditText editText1, TextInputLayout inputLayout3,
                       TextInputLayout inputLayout4, TextInputLayout inputLayout5, TextInputLayout inputLayout6,
                       TextInputLayout inputLayout7, AppCompatTextView textView4, AppCompatTextView textView5,
                       AppCompatSpinner spinner3, AppCompatButton button, SwitchCompat switch3, TextInputLayout inputLayout8,
                       AppCompatTextView textView6, AppCompatTextView textView7, AppCompatSpinner spinner4,
                       AppCompatTextView textView8, TextInputLayout inputLayout9, TextInputEditText editText2,
                       TextInputLayout inputLayout10, TextInputEditText editText3, TextInputLayout inputLayout11,
                       AppCompatTextView textView9, AppCompatTextView textView10, AppCompatSpinner spinner5,
                       TextInputLayout inputLayout12, Toolbar toolbar, TextView textView, TextInputLayout inputLayout13) {
        // Java requires the superclass constructor to run first; the assignments that follow only
        // copy references, with no tagging or listener setup.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.spinner1 = spinner1;
        this.inputLayout1 = inputLayout1;
        this.scrollView = scrollView;
        this.spinner2 = spinner2;
        this.fab = fab;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.inputLayout2 = inputLayout2;
        this.editText1 = editText1;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.inputLayout6 = inputLayout6;
        this.inputLayout7 = inputLayout7;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.spinner3 = spinner3;
        this.button = button;
        this.switch3 = switch3;
        this.inputLayout8 = inputLayout8;
        this.textView7 = textView7;
        this.spinner4 = spinner4;
        this.inputLayout9 = inputLayout9;
        this.editText2 = editText2;
        this.inputLayout10 = inputLayout10;
        this.editText3 = editText3;
        this.inputLayout11 = inputLayout11;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.spinner5 = spinner5;
        this.inputLayout12 = inputLayout12;
        this.toolbar = toolbar;
    }
    /**
     * All four setters are abstract and accept null; the concrete subclass decides how an
     * assignment leads to a rebind.
     */
    public abstract void setController(@Nullable AddressFormController controller);
    public abstract void setFormData(@Nullable AddressFormConfig formData);
    /**
     * This setter takes a boxed Boolean, so callers can pass null to clear the value as well as
     * true or false.
     */
    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setChecked(@Nullable Boolean checked);
}
