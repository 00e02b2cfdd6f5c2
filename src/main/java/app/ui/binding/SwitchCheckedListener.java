/*
 * Inverse-binding listener for the offers switch. It reads the checked state, stores it in the
 * owner's AbandonedCartSettings and persists it with AppUtils.saveOffersEnabled. Turning the
 * switch off is always saved. Turning it on is saved only when the fragment reports the "offers"
 * channel enabled; otherwise a notifications dialog is shown and the switch is unchecked again.
 * Nothing happens when the binding has no settings object.
 */
package app.ui.binding;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;

import app.model.parcel.AbandonedCartSettings;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Observe changes of the offers switch
 *
 */

public class SwitchCheckedListener implements InverseBindingListener {


    /**
     * The binding whose offersSwitch and mAbandonedCartListener are read on each change.
     */
    public final FragmentSettingsBottomSheetBinding2 owner;

    public SwitchCheckedListener(FragmentSettingsBottomSheetBinding2 owner){
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean value = owner.offersSwitch.isChecked();
        AbandonedCartSettings settings = owner.mAbandonedCartListener;
        if(settings != null){
            // The value is stored before either branch, so both save calls below persist the state
            // just read from the switch.
            settings.setOffersEnabled(value);
            if(value){
                // save the setting if the "offers" check passes, otherwise reset the switch
                if(settings.getFragment().isChannelEnabled("offers")){
                    Context context = settings.getFragment().getContext();
                    // The save needs the fragment's context; a null context raises a
                    // NullPointerException through Intrinsics.throwNpe.
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }
                    AppUtils.saveOffersEnabled(context, settings.getOffersEnabled());
                } else {
                    // The dialog is shown first, and then the switch in the fragment's own binding
                    // is reset to unchecked.
                    settings.showEnableNotificationsDialog();
                    SwitchCompat offersSwitch = settings.getFragment().mContentViewBinding.offersSwitch;
                    offersSwitch.setChecked(false);
                }
            } else {
                Context context = settings.getFragment().getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                AppUtils.saveOffersEnabled(context, settings.getOffersEnabled());
            }
        }

    }
}
