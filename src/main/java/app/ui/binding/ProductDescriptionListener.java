/*
 * Copies the text of the binding's codeInput view back into the form data whenever data binding
 * reports that the view changed. The string is written to addressData.prefix, and nothing is
 * written if either the form data or its address data is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class ProductDescriptionListener implements InverseBindingListener {
    public final AddressFormBinding binding;

    public ProductDescriptionListener(AddressFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String receiver = TextViewBindingAdapter.getTextString(binding.codeInput);
        AddressFormConfig extractData = binding.mFormData;
        boolean extractDataJavaLangObjectNull = extractData != null;
        if (extractDataJavaLangObjectNull) {

            Address getData = extractData.addressData;
            boolean getDataJavaLangObjectNull = getData != null;
            if (getDataJavaLangObjectNull) {

                getData.prefix = receiver;
            }
        }
    }
}
