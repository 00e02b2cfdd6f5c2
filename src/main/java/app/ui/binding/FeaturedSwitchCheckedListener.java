package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Copies the checked state of featuredSwitch back into product.addressData.isDefaultShipping. While the form data or
 * its address is null, the change is dropped.
 */
public class FeaturedSwitchCheckedListener implements InverseBindingListener {
    public final AddressFormBinding owner;

    public FeaturedSwitchCheckedListener(AddressFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean checked = owner.switch2.isChecked();
        AddressFormConfig product = owner.mFormData;
        if (product != null) {
            Address addressData = product.addressData;
            if (addressData != null) {
                addressData.isDefaultShipping = checked;
            }
        }
    }
}
