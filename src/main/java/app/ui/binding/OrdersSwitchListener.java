/*
 * Two-way binding callback for the orders switch on a settings sheet. onChange copies the switch
 * state into the bound AbandonedCartSettings. It then saves the orders-notification preference
 * through AppUtils, unless the switch is being turned on while the "orders" notification channel
 * is off. In that case it shows a dialog asking to enable notifications and turns the fragment's
 * orders switch back off.
 */
package app.ui.binding;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;

import app.model.parcel.AbandonedCartSettings;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public class OrdersSwitchListener implements InverseBindingListener {
    public final FragmentSettingsBottomSheetBinding2 owner;

    public OrdersSwitchListener(FragmentSettingsBottomSheetBinding2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean checked = this.owner.ordersSwitch.isChecked();
        AbandonedCartSettings settings = this.owner.mAbandonedCartListener;
        // Without a bound settings object the change is ignored.
        if (settings != null) {
            settings.setOrdersEnabled(checked);
            if (settings.getOrdersEnabled()) {
                if (settings.getFragment().isChannelEnabled("orders")) {
                    Context ctx = settings.getFragment().getContext();
                    // A fragment without a context ends in a NullPointerException thrown by the
                    // Kotlin intrinsic; the throw null after it is never reached.
                    if (ctx == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    AppUtils.setOrdersNotificationsEnabled(ctx, settings.getOrdersEnabled());
                } else {
                    // In this branch the preference is not saved; the switch is reset instead.
                    settings.showEnableNotificationsDialog();
                    SwitchCompat sw = settings.getFragment().mContentViewBinding.ordersSwitch;
                    sw.setChecked(false);
                }
            } else {
                // Turning the switch off saves false without checking the channel.
                Context ctx = settings.getFragment().getContext();
                if (ctx == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                AppUtils.setOrdersNotificationsEnabled(ctx, settings.getOrdersEnabled());
            }
        }
    }
}
