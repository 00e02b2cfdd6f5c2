/*
 * Abstract data-binding base for a contact-style form. It holds a submit button, four text inputs
 * each paired with a TextInputLayout, and a toolbar, plus two bindable variables: the enabled flag
 * and a ContactUsPresenter for form actions. Subclasses implement the two setters that change
 * these variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.ContactUsPresenter;

public abstract class FormBinding2 extends ViewDataBinding {
    
    @NonNull
    public final AppCompatButton submitButton;
    
    @NonNull
    public final TextInputEditText nameInput;
    
    @NonNull
    public final TextInputLayout nameLayout;
    
    @NonNull
    public final TextInputEditText emailInput;
    
    @NonNull
    public final TextInputLayout emailLayout;
    
    @NonNull
    public final TextInputEditText phoneInput;
    
    @NonNull
    public final TextInputLayout phoneLayout;
    
    @NonNull
    public final TextInputEditText addressInput;
    
    @NonNull
    public final TextInputLayout addressLayout;
    
    @NonNull
    public final Toolbar toolbar;
    
    @Bindable
    public Boolean enabled;
    
    @Bindable
    public ContactUsPresenter formActions;
    
    /**
     * Fields are filled by argument position rather than by parameter name: nameInputContainer
     * becomes nameInput, nameEt becomes nameLayout, phoneInputLayout becomes phoneLayout,
     * addressContainer becomes addressLayout and root becomes toolbar.
     */
    public FormBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton appCompatButton, TextInputEditText nameInputContainer, TextInputLayout nameEt, TextInputEditText emailEt, TextInputLayout emailLayout, TextInputEditText phoneInput, TextInputLayout phoneInputLayout, TextInputEditText addressEt, TextInputLayout addressContainer, Toolbar root, TextView textView13) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = appCompatButton;
        this.nameInput = nameInputContainer;
        this.nameLayout = nameEt;
        this.emailInput = emailEt;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneInputLayout;
        this.addressInput = addressEt;
        this.addressLayout = addressContainer;
        this.toolbar = root;
    }
    
    /**
     * Both setters accept null, so a binding must handle a missing presenter or an unset enabled
     * flag.
     */
    public abstract void setFormActions(@Nullable ContactUsPresenter formActions);
    
    public abstract void setEnabled(@Nullable Boolean enabled);
}
