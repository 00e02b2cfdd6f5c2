package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of priceInput back into product.addressData.email. While the form data or its address is null, the
 * edit is dropped.
 */
public class PriceInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public PriceInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.editText1);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.email = text;
            }
        }
    }
}
