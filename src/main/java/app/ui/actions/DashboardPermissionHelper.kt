/*
 * Runs the dashboard activity's steps for login, the promo image dialog and runtime permissions,
 * calling back into the activity it wraps. checkLoginAndProceed either opens the login screen for
 * a result or, when the user is already logged in, clears the activity's pending-login flag and
 * goes on to requestStoragePermissions. That method reloads the dashboard only once read storage,
 * write storage and camera are all granted. reloadAfterLogin sets the flag and reloads, but only
 * when a login has since succeeded.
 */
package app.ui.actions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.deals.FullImageDialogFragment
import app.util.DeviceUtils
import com.jalrivio.activities.DashboardActivity
import com.jalrivio.activities.LoginAndSignUpActivity

class DashboardPermissionHelper(@JvmField val context: DashboardActivity) {

    fun checkLoginAndProceed() {
        if (DeviceUtils.isLoggedIn(context)) {
            context.setLoginPending(false)
            requestStoragePermissions()
        } else {
            // The login screen is started for a result with request code 1001, so its outcome
            // arrives in the activity's onActivityResult, not here.
            context.startActivityForResult(Intent(context, LoginAndSignUpActivity::class.java), 1001)
        }
    }

    fun showPromoDialog() {
        // An empty URL, or one of only whitespace, shows no dialog.
        if (!DeviceUtils.getPromoImageUrl(context).isBlank()) {
            val fullImageDialogFragment = FullImageDialogFragment.
                newInstance(DeviceUtils.getPromoImageUrl(context))
            fullImageDialogFragment.show(context.supportFragmentManager,
                FullImageDialogFragment::class.java.simpleName)
        }
    }


    fun reloadAfterLogin() {
        if (DeviceUtils.isLoggedIn(context)) {
            context.setLoginPending(true)
            context.reloadDashboard()
        }
    }


    fun requestStoragePermissions() {
        // If even one of the three permissions is missing, all three are requested together with
        // code 1004. The request is made only on API 23 and above, where runtime requests exist.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            // All permissions granted
            context.reloadDashboard()
        } else {
            // Request storage and camera permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA),
                    1004)
            }
        }
    }

}
