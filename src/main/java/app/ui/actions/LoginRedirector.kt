/*
 * Sends a signed-out user to the login and sign-up screen when a home item's extras carry an end
 * value of 3. fragmentContext must be assigned before handleExtras, or the lateinit access throws.
 */
package app.ui.actions

import android.content.Intent
import app.deals.BaseFragment2
import app.model.parcel.ItemInfo
import app.util.DeviceUtils
import com.jalrivio.activities.LoginAndSignUpActivity

class LoginRedirector {
    lateinit var fragmentContext: BaseFragment2

    fun handleExtras(extrasRvData: ItemInfo) {
        // Any other end value, or a user who is already logged in, leaves the screen unchanged.
        if (extrasRvData.end == 3) {
            if (!DeviceUtils.isLoggedIn(fragmentContext.context!!)) {
                if (fragmentContext.context != null) {
                    // HomeActivity reloads Home for request 1001 once the customer has signed in.
                    fragmentContext.activity?.startActivityForResult(Intent(fragmentContext.context, LoginAndSignUpActivity::class.java), 1001)
                }
            }
        }
    }
}
