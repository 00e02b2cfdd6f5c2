/*
 * Two-way binding callback for a profile form: onChange copies the current text of the birthdate
 * input into the email field of the form model, and does nothing when no model is bound.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

public class SubtitleInverseListener implements InverseBindingListener {
    public final ProfileFormBinding owner;

    public SubtitleInverseListener(ProfileFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(this.owner.birthdateInput);
        CustomerFormConfig2 model = this.owner.formModel;
        // The text is read even when no model is bound; it is just not stored anywhere.
        if (model != null) {
            model.email = value;
        }

    }
}
