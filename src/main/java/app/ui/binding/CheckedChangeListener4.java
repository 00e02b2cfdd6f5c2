/*
 * Inverse-binding callback that copies the owner's switch checked state back into its summary
 * model, doing nothing while that model is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.payment.model.CheckoutData;

public class CheckedChangeListener4 implements InverseBindingListener {
    public final CheckoutBindingImpl owner;

    public CheckedChangeListener4(CheckoutBindingImpl checkoutBinding) {
        this.owner = checkoutBinding;
    }

    @Override
    public void onChange() {
        boolean isChecked = owner.switchView.isChecked();
        // The model is read from the owner on each call, so a model bound after construction still
        // receives the value.
        CheckoutData checkoutData = owner.mSummaryModel;
        boolean hasCheckoutData = ((checkoutData) != null);
        if (hasCheckoutData) {
            checkoutData.setChecked(isChecked);
        }
    }
}
