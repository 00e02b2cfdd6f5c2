/*
 * Dialog button handler that closes the dialog and opens the login and sign-up screen for a
 * result.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.AddEditAddressActivity
import com.jalrivio.activities.LoginAndSignUpActivity

internal class AddressLoginRedirectListener(val activity: AddEditAddressActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        // The login outcome returns to the activity's onActivityResult with request code 1001.
        activity.startActivityForResult(Intent(activity, LoginAndSignUpActivity::class.java), 1001)
    }
}
