/*
 * Inverse-binding callback that copies the text of the view returned by
 * AddressFormBinding3.getEmailInput into the zipCode observable field of the binding's
 * AddAddressViewModel.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.AddAddressViewModel;

public class FormTextListener2 implements InverseBindingListener {

    public final AddressFormBinding3 owner;

    public FormTextListener2(AddressFormBinding3 holder) {
        this.owner = holder;
    }

    @Override
    public void onChange() {
        boolean z = false;
        String email = TextViewBindingAdapter.getTextString(

                AddressFormBinding3.getEmailInput(this.owner));
        AddAddressViewModel emailObserver = this.owner.formModel;
        // Both the view model and its zipCode field must be non-null, otherwise the edit is
        // discarded; ObservableField.set notifies observers when the value differs.
        if (emailObserver != null) {
            ObservableField<String> emailField = emailObserver.zipCode;
            if (emailField != null) {
                z = true;
            }
            if (z) {
                emailField.set(email);
            }
        }
    }
}
