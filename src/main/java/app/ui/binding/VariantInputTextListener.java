package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of variantInput back into product.addressData.fax. While the form data or its address is null, the
 * edit is dropped.
 */
public class VariantInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public VariantInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.variantInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.fax = text;
            }
        }
    }
}
