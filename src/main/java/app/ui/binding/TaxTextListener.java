package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

/**
 * Copies the text of taxInput into formState.genderLabel, the value SignUpValidator checks as the
 * tax/VAT number. While no form state is bound, the edit is dropped.
 */
public class TaxTextListener implements InverseBindingListener {
    public final ActivitySignUpBinding owner;

    public TaxTextListener(ActivitySignUpBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.taxInputOf(owner));
        CustomerFormConfig formState = owner.formState;
        if (formState != null) {
            formState.setGenderLabel(text);
        }
    }
}
