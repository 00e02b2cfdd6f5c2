/*
 * Dialog button handler that dismisses the dialog and starts LoginAndSignUpActivity from the held
 * fragment. The current screen is not finished, so Back returns to it.
 */
package app.ui.actions

import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.LoginAndSignUpActivity

class LoginRedirectClickListener2(val fragmentHolder: FragmentHolder) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        val intent = Intent(fragmentHolder.mFragmentContext.activity, LoginAndSignUpActivity::class.java)
        fragmentHolder.mFragmentContext.startActivity(intent)
    }

}
