package app.ui.actions

import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * Receives DialogInterface.OnClickListener callbacks for ProductDetailsHelper.
 */
class LoginClickListener(private val host: ProductDetailsHelper) : DialogInterface.OnClickListener {
    /**
     * Dismisses first, then opens the login and sign-up screen from the host's activity.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        val activity = host.getActivity()
        activity.startActivity(Intent(activity, LoginAndSignUpActivity::class.java))
    }
}
