package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the text of codeInput back into product.addressData.prefix. While the form data or its address is null, the
 * edit is dropped.
 */
public class CodeInputTextListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public CodeInputTextListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(owner.codeInput);
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.prefix = text;
            }
        }
    }
}
