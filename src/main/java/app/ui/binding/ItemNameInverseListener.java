/*
 * Two-way binding callback for a forgot-password dialog: when the edit text changes, onChange
 * reads its current text and writes it into the email field of the dialog's EmailRequest model.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.EmailRequest;

public class ItemNameInverseListener implements InverseBindingListener {
    public final ForgotPasswordDialogBinding owner;

    public ItemNameInverseListener(ForgotPasswordDialogBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(this.owner.editText);
        EmailRequest model = this.owner.model;
        // If no model is bound yet, the typed text is simply dropped.
        if (model != null) {
            model.email = value;
        }

    }
}
