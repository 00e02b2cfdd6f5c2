/*
 * Copies the suffix input's text into the bound form state's suffix label through its setter when
 * two-way binding reports a change. A null text is passed without a check, and nothing happens
 * while no form state is bound.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class TextWatcher2 implements androidx.databinding.InverseBindingListener {

    public final ActivitySignUpBinding binding;

    public TextWatcher2(ActivitySignUpBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String localTmpValue = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.suffixInputOf(binding));
        CustomerFormConfig formConfig = binding.formState;
        if (formConfig != null) {
            formConfig.setSuffixLabel(localTmpValue);
        }
    }
}
