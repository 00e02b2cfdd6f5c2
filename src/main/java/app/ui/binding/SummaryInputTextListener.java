package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of summaryInput back into product.addressData.telephone. While the form data or its address is null, the
 * edit is dropped.
 */
public class SummaryInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public SummaryInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.summaryInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.telephone = text;
            }
        }
    }
}
