/*
 * Dismisses the dialog, then opens the login and sign-up screen for a result from the hosting
 * HomeActivity.
 */
package app.ui.actions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.LoginAndSignUpActivity

class LoginRedirectListener(private val context: Context?) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The cast after this throws if the given context is not a HomeActivity.
        dialogInterface.dismiss()
        (context as HomeActivity).startActivityForResult(Intent(context, LoginAndSignUpActivity::class.java), 1001)
    }
}
