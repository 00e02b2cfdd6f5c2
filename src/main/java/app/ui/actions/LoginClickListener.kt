/*
 * Closes the dialog, then starts the login and sign-up screen from the presenter's activity. The
 * activity is read from the presenter at click time, not at construction.
 */
package app.ui.actions

import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * Receives DialogInterface.OnClickListener callbacks for ProductDetailsPresenter.
 */
class LoginClickListener(private val host: ProductDetailsPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        val activity = host.activity
        activity.startActivity(Intent(activity, LoginAndSignUpActivity::class.java))
    }
}
