/*
 * Inverse-binding listener for the settings sheet. When the abandoned-cart switch changes, it
 * reads the checked state from its owning binding and writes it into the owner's
 * AbandonedCartSettings; with none set, the change is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.model.parcel.AbandonedCartSettings;

public class CheckedChangeListener6 implements InverseBindingListener {
    public final FragmentSettingsBottomSheetBinding2 owner;

    public CheckedChangeListener6(FragmentSettingsBottomSheetBinding2 fragmentSettingsBottomSheetBinding) {
        this.owner = fragmentSettingsBottomSheetBinding;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.owner.abandonedCartSwitch.isChecked();
        AbandonedCartSettings abandonedCartSettings = this.owner.mAbandonedCartListener;
        if (abandonedCartSettings != null) {
            abandonedCartSettings.setAbandonedCartEnabled(isChecked);
        }
    }
}
