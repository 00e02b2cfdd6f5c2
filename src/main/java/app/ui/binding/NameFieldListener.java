/*
 * Two-way binding callback that copies the first-name input's text into the form model's firstName
 * field each time that text changes.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.AddAddressViewModel;

public class NameFieldListener implements InverseBindingListener {
    public final AddressFormBinding3 binding;

    public NameFieldListener(AddressFormBinding3 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(AddressFormBinding3.getFirstNameInput(binding));
        AddAddressViewModel viewModel = binding.formModel;
        boolean present;
        if (viewModel != null) {
            present = true;
        } else {
            present = false;
        }

        if (present) {
            ObservableField<String> firstName = viewModel.firstName;
            if (firstName != null) {
                present = true;
            } else {
                present = false;
            }

            if (present) {
                firstName.set(text);
            }
        }

    }
}
