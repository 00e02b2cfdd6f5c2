/*
 * Routes a drawer menu tap by its name: the doses entry, the prescription entry, or anything else,
 * which is treated as a CMS page. Every path that closes the drawer casts the fragment's context
 * to HomeActivity, so the fragment must be hosted there. Doses needs a logged-in user. Otherwise a
 * login-required dialog offers login or dismiss, and the drawer stays open.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import app.deals.BaseFragment2
import app.util.AppConfig
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.CmsPageActivity
import com.jalrivio.activities.DosesReminderListActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.MyprescriptionListActivity

class MenuNavigator(val fragmentContext: BaseFragment2) {

    fun navigateFromMenu(v: View, name: String, id: String) {
        // An empty name skips both special entries and falls through to the CMS branch.
        if (!name.isEmpty() && name == AppConfig.doses ){
            if (DeviceUtils.isLoggedIn(v.context)) {
                (fragmentContext.context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
                val intent = Intent(v.context, DosesReminderListActivity::class.java)
                v.context.startActivity(intent)
            } else {
                val dialogMsg = v.context.resources.getString(R.string.login_first_dosage)
                val activity = v.context as HomeActivity
                DialogHelper.showConfirmDialog(activity, activity.resources.getString(R.string.login_required), dialogMsg, true, activity.resources.getString(R.string.login),
                    OpenLoginClickListener(activity),
                    activity.resources.getString(R.string.dismiss), PlainDismissListener)
            }
        } else if (!name.isEmpty() && name == AppConfig.myPrescription ){
            (fragmentContext.context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
            val intent = Intent(v.context, MyprescriptionListActivity::class.java)
            v.context.startActivity(intent)
        } else {
            (fragmentContext.context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
            val intent = Intent(v.context, CmsPageActivity::class.java)
            // The menu name is sent as the page id and the id argument as the page title, so
            // callers must pass them in that order.
            intent.putExtra("cmsPageId", name)
            intent.putExtra("cmsPageTitle", id)
            v.context.startActivity(intent)
        }
    }
}
