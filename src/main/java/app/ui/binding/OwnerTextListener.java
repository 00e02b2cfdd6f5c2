/*
 * Two-way binding callback that writes the address form's last-name input text into the view
 * model's streetAddress1 observable field whenever the view reports an edit.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.AddAddressViewModel;

public class OwnerTextListener implements InverseBindingListener {
    public final AddressFormBinding3 owner;

    public OwnerTextListener(AddressFormBinding3 owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerLastNameInputGetTextString = TextViewBindingAdapter.getTextString(AddressFormBinding3.getLastNameInput(owner));
        AddAddressViewModel ownerViewModel = this.owner.formModel;
        if(ownerViewModel != null) {
            // read viewModel.streetAddress1
            androidx.databinding.ObservableField<java.lang.String> ownerViewModelStreetAddress1 = ownerViewModel.streetAddress1;
            // A null view model or a null observable field drops the edit. ObservableField.set
            // notifies that field's own observers, which can push the value back to bound views.
            if (ownerViewModelStreetAddress1 != null) {
                // it's not null
                ownerViewModelStreetAddress1.set(ownerLastNameInputGetTextString);
            }
        }

    }
}
