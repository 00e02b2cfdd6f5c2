package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of regionInput back into product.addressData.region. While the form data or its address is null, the
 * edit is dropped.
 */
public class RegionInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public RegionInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.regionInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.setRegion(text);
            }
        }
    }
}
