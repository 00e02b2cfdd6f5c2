package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the checked state of taxSwitch back into product.addressData.taxEnabled. While the form data or
 * its address is null, the change is dropped.
 */
public class TaxSwitchCheckedListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public TaxSwitchCheckedListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean checked = owner.switch3.isChecked();
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.setExtraFlag(checked);
            }
        }
    }
}
