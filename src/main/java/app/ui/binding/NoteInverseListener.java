/*
 * Inverse listener for two-way binding: when the last-name input of its sign-up binding changes,
 * it reads the input's text and stores it in the form state through setLastNameLabel.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class NoteInverseListener implements InverseBindingListener {
    public final ActivitySignUpBinding owner;

    public NoteInverseListener(ActivitySignUpBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String lastNameValue = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.lastNameInputOf(owner));
        CustomerFormConfig formConfig = owner.formState;
        // With no form state bound, the edit is not stored anywhere.
        boolean available = formConfig != null;
        if (available) {
            formConfig.setLastNameLabel(lastNameValue);
        }
    }
}
