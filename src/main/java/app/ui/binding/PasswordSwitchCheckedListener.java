package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.CustomerFormConfig2;

/**
 * Copies the state of switchNotify, the "change password" switch, into formModel.passwordChanged
 * and notifies the model, so the password fields show or hide. Dropped while no model is set.
 */
public class PasswordSwitchCheckedListener implements InverseBindingListener {
    public final ProfileFormBinding owner;

    public PasswordSwitchCheckedListener(ProfileFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean checked = owner.switchNotify.isChecked();
        CustomerFormConfig2 formModel = owner.formModel;
        if (formModel != null) {
            formModel.passwordChanged = checked;
            formModel.notifyPropertyChanged(30);
        }
    }
}
