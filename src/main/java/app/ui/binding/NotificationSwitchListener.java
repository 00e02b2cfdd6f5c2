/*
 * Acts as the reverse half of a two-way binding on the notification switch. When the switch
 * changes it copies the checked state into the bound AbandonedCartSettings, saves it as
 * "allNotifications" in the "settingsPreference" preferences, and notifies property 49. If no
 * settings object is bound, the change is ignored.
 */
package app.ui.binding;

import android.content.Context;

import androidx.databinding.InverseBindingListener;

import app.model.parcel.AbandonedCartSettings;
import app.util.AppUtils;

public class NotificationSwitchListener implements InverseBindingListener {
    public final FragmentSettingsBottomSheetBinding2 fragment;

    public NotificationSwitchListener(FragmentSettingsBottomSheetBinding2 fragmentSettingsBottomSheetBinding2) {
        this.fragment = fragmentSettingsBottomSheetBinding2;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.fragment.notificationSwitch.isChecked();
        AbandonedCartSettings abandonedCartSettings = this.fragment.mAbandonedCartListener;
        if (abandonedCartSettings != null) {
            abandonedCartSettings.setNotificationsEnabled(isChecked);
            // The context is null when the fragment has none; in that case the in-memory value is
            // already updated, but the save is skipped and a NullPointerException is thrown.
            Context context = abandonedCartSettings.getFragment().getContext();
            if (context != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "mFragmentContext.context!!");
                // The saved value is read back through the getter rather than taken from
                // isChecked, so whatever the setter stored is what gets saved.
                boolean notificationsEnabled = abandonedCartSettings.getNotificationsEnabled();
                // Persist the switch state in the settings preferences
                AppUtils.getSharedPreferences(context, "settingsPreference").putBoolean("allNotifications", notificationsEnabled).apply();
                abandonedCartSettings.notifyPropertyChanged(49);
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
