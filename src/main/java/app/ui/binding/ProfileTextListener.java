/*
 * Copies the text of the owner's note input, reached through AddressFormBinding.getNoteInput, into
 * the lastName field of the form's address whenever that text changes, as the reverse half of a
 * two-way binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class  ProfileTextListener  implements InverseBindingListener {
    public final AddressFormBinding owner;
    public ProfileTextListener(AddressFormBinding addressFormBinding) {
        this.owner = addressFormBinding;
    }
    @Override
     public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(AddressFormBinding.getNoteInput(owner));
        AddressFormConfig addressFormConfig = this.owner.mFormData;
        // If mFormData or its addressData is null, the text is dropped. Otherwise it is stored as
        // is, with no null check, unlike the sign-up listeners.
        if ((addressFormConfig != null) ? true : false) {
                Address addressData = addressFormConfig.addressData;
                if ((addressData != null) ? true : false) {
                        addressData.lastName = textString;
                }
        }
    }
}
