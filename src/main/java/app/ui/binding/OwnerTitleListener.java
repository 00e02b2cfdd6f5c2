/*
 * Two-way binding callback that writes the address form's mobile input text into the view model's
 * streetAddress2 observable field whenever the view reports an edit.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.AddAddressViewModel;

public class OwnerTitleListener implements InverseBindingListener {
    public final AddressFormBinding3 owner;

    public OwnerTitleListener(AddressFormBinding3 owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerMobileInputGetTextString = TextViewBindingAdapter.getTextString(AddressFormBinding3.getMobileInput(owner));
        AddAddressViewModel ownerViewModel = this.owner.formModel;
        if(ownerViewModel != null) {
            // read viewModel.streetAddress2
            androidx.databinding.ObservableField<java.lang.String> ownerViewModelStreetAddress2 = ownerViewModel.streetAddress2;
            // As with the view model, a null streetAddress2 drops the edit. ObservableField.set
            // notifies observers only when the new reference differs from the stored one.
            if (ownerViewModelStreetAddress2 != null) {
                // it's not null
                ownerViewModelStreetAddress2.set(ownerMobileInputGetTextString);
            }
        }
    }
}
