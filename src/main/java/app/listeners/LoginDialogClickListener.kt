/*
 * Dialog button handler that closes the dialog and then starts customer registration on the login
 * screen.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.LoginAndSignUpActivity

internal class LoginDialogClickListener(val activity: LoginAndSignUpActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        activity.registerUser()
    }
}
