/*
 * Copies the text of the owner's editText3 back into the form model each time the view reports a
 * change, writing it as entry 1 of the address street list through setListValue.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class AddressFieldWatcher implements InverseBindingListener {
    public final AddressFormBinding mOwner;

    public AddressFieldWatcher(AddressFormBinding owner) {
                    mOwner = owner;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(mOwner.editText3);
        AddressFormConfig addressFormConfig = mOwner.mFormData;

        // If either the form config or its address is null, the edit is dropped: nothing is
        // written and no error is raised.
        if (addressFormConfig != null) {
            Address addressFormConfigAddressData = addressFormConfig.addressData;
            if (addressFormConfigAddressData != null) {
                AddressFormBinding.setListValue(addressFormConfigAddressData.street, 1, textValue);
            }
        }
    }
}
