package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of weightInput back into line 1 of product.addressData.street. While the form data or its address is null, the
 * edit is dropped.
 */
public class WeightInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public WeightInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.editText2);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                AddressFormBinding.setListItem(addressData.street, 0, text);
            }
        }
    }
}
