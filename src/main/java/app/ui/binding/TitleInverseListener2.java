/*
 * Two-way binding callback for a profile form: onChange copies the current text of the nationality
 * input into the loyaltyNo field of the form model, and does nothing when no model is bound.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

public class TitleInverseListener2 implements InverseBindingListener {
    public final ProfileFormBinding owner;

    public TitleInverseListener2(ProfileFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(this.owner.nationalityInput);
        CustomerFormConfig2 model = this.owner.formModel;
        // The text is read even when no model is bound; it is just not stored anywhere.
        if (model != null) {
            model.loyaltyNo = value;
        }

    }
}
