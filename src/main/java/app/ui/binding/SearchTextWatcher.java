/*
 * Writes the postcode input's text into the bound form data's address when two-way binding reports
 * a change. Nothing is written if the form data or its address is null, and a null text is stored
 * as it is.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class SearchTextWatcher implements InverseBindingListener {

    public final AddressFormBinding binding;

    public SearchTextWatcher(AddressFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String localTmpValue = TextViewBindingAdapter.getTextString(AddressFormBinding.getPostcodeInput(binding));
        AddressFormConfig formConfig = binding.mFormData;
        if (formConfig != null) {
            Address addressData = formConfig.addressData;
            if (addressData != null) {
                addressData.postcode = localTmpValue;
            }
        }
    }
}
