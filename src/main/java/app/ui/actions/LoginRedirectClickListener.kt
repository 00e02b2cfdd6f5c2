/*
 * Dismisses the dialog, then starts LoginAndSignUpActivity from the ProductActions owner's
 * context; a null context throws at the !! before anything starts.
 */
package app.ui.actions

import android.content.DialogInterface
import android.content.Intent
import com.jalrivio.activities.LoginAndSignUpActivity

internal class LoginRedirectClickListener(private val owner: ProductActions) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        val context = owner.context!!
        context.startActivity(Intent(context, LoginAndSignUpActivity::class.java))
    }
}
