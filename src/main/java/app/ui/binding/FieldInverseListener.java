/*
 * Two-way binding callback: whenever the description input's text changes, it copies that text
 * into the mobile field of the binding's form model.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.AddAddressViewModel;

public class FieldInverseListener implements InverseBindingListener {
    public final AddressFormBinding3 binding;

    public FieldInverseListener(AddressFormBinding3 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.descriptionInput);
        AddAddressViewModel viewModel = binding.formModel;
        boolean present;
        if (viewModel != null) {
            present = true;
        } else {
            present = false;
        }

        if (present) {
            ObservableField<String> mobile = viewModel.mobile;
            if (mobile != null) {
                present = true;
            } else {
                present = false;
            }

            if (present) {
                mobile.set(text);
            }
        }

    }
}
