/*
 * Inverse-binding listener that, when the owner's spinnerCountry selection changes, stores the
 * selected position in genderValue of the owner's formModel. If no formModel is set, the position
 * is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.CustomerFormConfig2;

public class SpinnerSelectionListener implements InverseBindingListener {

    public final ProfileFormBinding owner;

    public SpinnerSelectionListener(ProfileFormBinding checkoutBinding) {
        this.owner = checkoutBinding;
    }

    @Override
    public void onChange() {
        int selectedItemPosition = owner.spinnerCountry.getSelectedItemPosition();
        CustomerFormConfig2 formConfig = owner.formModel;
        if (formConfig != null) {
            formConfig.genderValue = selectedItemPosition;
        }
    }
}
