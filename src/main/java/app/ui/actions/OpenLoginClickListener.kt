/*
 * Dialog button handler that closes the dialog and starts the login and sign-up screen for a
 * result under request code 1001. The unchecked cast means the given context must be a
 * HomeActivity, which is the activity that receives that result.
 */
package app.ui.actions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.LoginAndSignUpActivity

class OpenLoginClickListener(private val context:Context?):DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        (this.context as HomeActivity).startActivityForResult(
                Intent(this.context,
                        LoginAndSignUpActivity::class.java), 1001)
    }
}
