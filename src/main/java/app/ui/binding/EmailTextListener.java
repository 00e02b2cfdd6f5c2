package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

/**
 * Copies the text of emailInput into formState.mobileLabel, the value SignUpValidator checks as
 * the e-mail. While no form state is bound, the edit is dropped.
 */
public class EmailTextListener implements InverseBindingListener {
    public final ActivitySignUpBinding owner;

    public EmailTextListener(ActivitySignUpBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.emailInputOf(owner));
        CustomerFormConfig formState = owner.formState;
        if (formState != null) {
            formState.setMobileLabel(text);
        }
    }
}
