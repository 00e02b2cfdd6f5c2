/*
 * Opens checkout, login or registration from the cart summary dialog, then dismisses that dialog.
 * Each method builds an explicit intent from the dialog's context and starts it from the host
 * activity, so the dialog must still be attached when called.
 */
package app.ui.actions

import android.content.Intent
import app.deals.CartSummaryDialog
import com.jalrivio.activities.CheckoutActivity
import com.jalrivio.activities.LoginAndSignUpActivity

class CheckoutLoginNavigator(val fragmentContext: CartSummaryDialog) {

    fun openCheckout() {
        val intent = Intent(fragmentContext.context!!, CheckoutActivity::class.java)
        intent.putExtra("isVirtualCart", fragmentContext.isVirtualCart)
        fragmentContext.activity!!.startActivity(intent)
        fragmentContext.dismiss()
    }

    fun openLogin() {
        val intent = Intent(fragmentContext.context!!, LoginAndSignUpActivity::class.java)
        // openLogin sends page 1 and openRegister page 2 with the same request code 1001, so the
        // activity result alone cannot tell them apart.
        intent.putExtra("loginOrRegisterPage", 1)
        fragmentContext.activity!!.startActivityForResult(intent, 1001)
        fragmentContext.dismiss()
    }

    fun openRegister() {
        val intent = Intent(fragmentContext.context!!, LoginAndSignUpActivity::class.java)
        intent.putExtra("loginOrRegisterPage", 2)
        fragmentContext.activity!!.startActivityForResult(intent, 1001)
        fragmentContext.dismiss()
    }
}
