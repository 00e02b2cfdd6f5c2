/*
 * Inverse-binding callback that copies the postcode input's current text into the form's address
 * as its postcode. The value is dropped when the form data or its address is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class TitleInverseListener implements InverseBindingListener {
    public final AddressFormBinding owner;
    
    public TitleInverseListener(AddressFormBinding binding) {
        this.owner = binding;
    }

    @Override
    public void onChange() {
        String cityText = TextViewBindingAdapter.getTextString(this.owner.postcodeInput);
        // The form data is read from the owner on each call, so the currently bound form receives
        // the text.
        AddressFormConfig formConfig = this.owner.mFormData;
        Address addressEntity = null;
        boolean hasFormConfig = formConfig != null;
        if (hasFormConfig) {
            addressEntity = formConfig.addressData;
            boolean hasAddressInfo = addressEntity != null;
            if (hasAddressInfo) {
                addressEntity.postcode = cityText;
            }
        }
    }
}
