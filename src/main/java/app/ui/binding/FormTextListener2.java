package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.AddAddressViewModel;

public class FormTextListener2 implements InverseBindingListener {

    public final FormBinding owner;

    public FormTextListener2(FormBinding holder) {
        this.owner = holder;
    }

    @Override
    public void onChange() {
        boolean z = false;
        String email = TextViewBindingAdapter.getTextString(

                FormBinding.getEmailInput(this.owner));
        AddAddressViewModel emailObserver = this.owner.viewModel;
        // A missing view model or a missing field drops the edit without error.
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
