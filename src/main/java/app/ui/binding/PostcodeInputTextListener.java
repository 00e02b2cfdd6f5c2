package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of postcodeInput back into product.addressData.postcode. While the form data or its address is null, the
 * edit is dropped.
 */
public class PostcodeInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public PostcodeInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.postcodeInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.postcode = text;
            }
        }
    }
}
