package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of valueInput back into product.addressData.firstName. While the form data or its address is null, the
 * edit is dropped.
 */
public class ValueInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public ValueInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.valueInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.firstName = text;
            }
        }
    }
}
