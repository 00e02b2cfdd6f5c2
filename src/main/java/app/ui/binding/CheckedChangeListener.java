/*
 * Writes the checked state of the owner's switch3 into the address held by the owner's mFormData
 * whenever the switch changes, as the reverse half of a two-way binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class CheckedChangeListener  implements InverseBindingListener {
    public final AddressFormBinding owner;
    public CheckedChangeListener(AddressFormBinding addressFormBinding) {
        this.owner = addressFormBinding;
    }
    @Override
     public void onChange() {
        boolean checked = owner.switch3.isChecked();
        AddressFormConfig addressFormConfig = this.owner.mFormData;
        // If mFormData or its addressData is null, the new checked state is dropped and nothing is
        // stored.
        if ((addressFormConfig != null) ? true : false) {
                Address address = addressFormConfig.addressData;
                if ((address != null) ? true : false) {
                        address.setExtraFlag(checked);
                }
        }
    }
}
