package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.CustomerFormConfig2;

public class SpinnerSelectionListener implements InverseBindingListener {

    public final CheckoutBinding owner;

    public SpinnerSelectionListener(CheckoutBinding checkoutBinding) {
        this.owner = checkoutBinding;
    }

    /**
     * Writes the selected spinner position into formConfig.genderValue. Nothing is stored while no
     * form config is bound.
     */
    @Override
    public void onChange() {
        int selectedItemPosition = owner.genderSpinner.getSelectedItemPosition();
        CustomerFormConfig2 formConfig = owner.formConfig;
        if (formConfig != null) {
            formConfig.genderValue = selectedItemPosition;
        }
    }
}
