/*
 * Handles a dialog button for an OtherNotificationActivity: mode 0 dismisses the dialog and
 * reloads through the static OtherNotificationActivity.loadNotifications, and mode 1 dismisses it
 * and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.OtherNotificationActivity;

public final  class OtherNotificationClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public OtherNotificationClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // Only modes 0 and 1 are accepted; any other value throws NullPointerException.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((OtherNotificationActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        OtherNotificationActivity.loadNotifications((OtherNotificationActivity)target);
    }
}
