/*
 * Copies the text of the owner's editText2 back into the form model on each view change, writing
 * it as entry 0 of the address street list through setListItem.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class ContactFieldWatcher implements InverseBindingListener {
    public final AddressFormBinding mOwner;

    public ContactFieldWatcher(AddressFormBinding owner) {
                    mOwner = owner;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(mOwner.editText2);
        AddressFormConfig addressFormConfig = mOwner.mFormData;

        // A null form config or a null address skips the write, so text typed before the model is
        // bound is not stored.
        if (addressFormConfig != null) {
            Address addressFormConfigAddressData = addressFormConfig.addressData;
            if (addressFormConfigAddressData != null) {
                AddressFormBinding.setListItem(addressFormConfigAddressData.street, 0, textValue);
            }
        }
    }
}
