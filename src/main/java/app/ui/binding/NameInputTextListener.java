package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of nameInput back into product.addressData.suffix. While the form data or its address is null, the
 * edit is dropped.
 */
public class NameInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public NameInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.nameInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.suffix = text;
            }
        }
    }
}
