package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

/**
 * Two-way listener that copies the titleInput text into formConfig.loyaltyNo. It does nothing
 * while formConfig is null.
 */
public class TitleInverseListener2 implements InverseBindingListener {
    public final CheckoutBinding owner;

    public TitleInverseListener2(CheckoutBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(this.owner.titleInput);
        CustomerFormConfig model = this.owner.formConfig;
        if (model != null) {
            model.loyaltyNo = value;
        }

    }
}
