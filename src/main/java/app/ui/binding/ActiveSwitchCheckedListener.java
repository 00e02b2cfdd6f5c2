package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the checked state of activeSwitch back into product.addressData.isDefaultBilling. While the form data or
 * its address is null, the change is dropped.
 */
public class ActiveSwitchCheckedListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public ActiveSwitchCheckedListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean checked = owner.switch1.isChecked();
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.isDefaultBilling = checked;
            }
        }
    }
}
