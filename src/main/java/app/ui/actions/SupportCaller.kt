/*
 * Opens the phone dialer prefilled with a fixed support number; ACTION_DIAL leaves the user to
 * confirm before any call.
 */
package app.ui.actions

import android.content.Intent
import android.net.Uri
import com.jalrivio.activities.CheckoutActivity

class SupportCaller(val mFragmentContext: CheckoutActivity) {

  fun callSupport() {
    val number = Uri.parse("tel:" + "+15555550100")
    val dial = Intent(Intent.ACTION_DIAL, number)
    mFragmentContext.startActivity(dial)
  }
}
