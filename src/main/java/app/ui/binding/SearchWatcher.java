/*
 * Passes the region input's text to the address's setRegion when two-way binding reports a change.
 * The write is skipped if no form data or address is bound, and a null text is passed on
 * unchecked.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class SearchWatcher implements InverseBindingListener {

    public final AddressFormBinding binding;

    public SearchWatcher(AddressFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String localTmpValue = TextViewBindingAdapter.getTextString(AddressFormBinding.getRegionInput(binding));
        AddressFormConfig formConfig = binding.mFormData;
        if (formConfig != null) {
            Address addressData = formConfig.addressData;
            if (addressData != null) {
                addressData.setRegion(localTmpValue);
            }
        }
    }
}
