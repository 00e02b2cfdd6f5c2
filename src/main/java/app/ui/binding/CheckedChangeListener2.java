/*
 * Copies the switch1 checked state into isDefaultBilling of the bound form config's address
 * whenever data binding reports that the switch changed.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.Address;
import app.cart.AddressFormConfig;

/**
 * Writes the checkbox state back to the address of the bound form config.
 */
public class CheckedChangeListener2 implements InverseBindingListener {

    public final AddressFormBinding holder;

    public CheckedChangeListener2(AddressFormBinding bin) {
        holder = bin;
    }

    @Override
    public void onChange() {

        boolean isChecked = holder.switch1.isChecked();
        AddressFormConfig formConfig = holder.mFormData;
        // A missing form config or address is skipped silently, so toggling before the config is
        // bound leaves no trace.
        boolean dataCondition = (formConfig != null);
        if (dataCondition) {
            Address addressData = formConfig.addressData;
            boolean addressCondition = (addressData != null);
            if (addressCondition) {
                addressData.isDefaultBilling = isChecked;
            }
        }

    }
}
