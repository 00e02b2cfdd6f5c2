/*
 * Starts the screens reachable from the home fragment, building each Intent against the fragment's
 * activity. Most targets are launched through the fragment. The prescription screen is launched
 * through the activity, so its result goes there. My Orders needs a logged-in user; otherwise a
 * confirm dialog offers a login button and a dismiss button.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import app.deals.HomeFragment
import app.model.parcel.Brand
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.AttachPrescriptionActivity
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.BrandActivity
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.MyOrdersActivity

class HomeNavigator2(val host: HomeFragment) {
    fun openBrandList(listOfBrands: java.util.ArrayList<Brand>) {
        val intent = Intent(host.activity, BrandActivity::class.java)
        // The brand list goes through BaseActivity's static setter rather than an Intent extra, so
        // it must be stored before the activity starts.
        BaseActivity.setBrandList(listOfBrands)
        host.startActivity(intent)
    }

    fun openRecentlyViewed() {
        val intent = Intent(host.activity, BrandActivity::class.java)
        // The isFrom extra is the only thing that tells this launch apart from openBrandList.
        intent.putExtra("isFrom", "RecentlyViewAll")
        host.startActivity(intent)
    }

    fun openAttachPrescription() {
        val intent = Intent(host.activity, AttachPrescriptionActivity::class.java)
        // HomeActivity receives this result under request code 2004 and reloads Home.
        host.activity?.startActivityForResult(intent, 2004)
    }

    fun openHealthCatalog() {
        val intent = Intent(host.activity, CatalogActivity::class.java)
        // The catalog opens on a fixed category id and title, both passed as strings.
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", "HEALTH")
        intent.putExtra("catalogId", "267")
        host.startActivity(intent)
    }

    fun openMyOrders() {
        // The host fragment must be attached, or the !! throws here.
        if (DeviceUtils.isLoggedIn(this.host.activity!!)) {
            val intent = Intent(host.activity, MyOrdersActivity::class.java)
            host.startActivity(intent)
        } else {
            val msg = host.activity?.resources?.getString(R.string.login_first_dosage)
            val context: Context = this.host.activity!!
            // The cast requires the host activity to be a HomeActivity.
            DialogHelper.showConfirmDialog(
                    context as HomeActivity,
                    context.resources.getString(R.string.login_required),
                    msg,
                    true,
                    context.resources.getString(R.string.login),
                    LoginRedirectListener(context),
                    context.resources.getString(R.string.dismiss),
                    DismissOnlyListener)
        }
    }
}
