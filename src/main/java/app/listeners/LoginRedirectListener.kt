/*
 * Dialog button handler that closes the dialog and opens the login and sign-up screen.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.AddAddressActivity
import com.jalrivio.activities.LoginAndSignUpActivity

class LoginRedirectListener(private val mActivity: AddAddressActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.dismiss()

    // redirect user to sign in
    mActivity.startActivityForResult(Intent(mActivity, LoginAndSignUpActivity::class.java), 1001)

  }

}
