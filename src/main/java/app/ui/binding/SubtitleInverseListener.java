package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

/**
 * Two-way listener that copies the subtitleInput text into formConfig.email. It does nothing while
 * formConfig is null.
 */
public class SubtitleInverseListener implements InverseBindingListener {
    public final CheckoutBinding owner;

    public SubtitleInverseListener(CheckoutBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(this.owner.subtitleInput);
        CustomerFormConfig model = this.owner.formConfig;
        if (model != null) {
            model.email = value;
        }

    }
}
