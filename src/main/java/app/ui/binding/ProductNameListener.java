/*
 * Acts as an inverse-binding callback that reads the text of the binding's dobInput view and
 * passes it to setDobLabel on the form state. If no form state is set, the change is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class ProductNameListener implements InverseBindingListener {
    public final ActivitySignUpBinding binding;

    public ProductNameListener(ActivitySignUpBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String receiver = TextViewBindingAdapter.getTextString(binding.dobInput);
        CustomerFormConfig extractData = binding.formState;
        boolean personAlias = extractData != null;
        if (personAlias) {
            extractData.setDobLabel(receiver);
        }
    }
}
