/*
 * Collects helpers that act through a wrapped BaseFragment. They convert a 12-hour time string
 * into a 24-hour hour and minute, route to the dashboard or the login screen depending on login
 * state, and start token deletion for both the seller and customer account types. The navigation
 * and token methods read the context and activity from the fragment, so they need the fragment to
 * be attached.
 */
package app.ui.actions

import android.content.Intent
import app.deals.BaseFragment
import app.logging.deleteTokenFromCloud
import app.util.DeviceUtils
import com.jalrivio.activities.DashboardActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.LoginAndSignUpActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomeRedirector(val fragment: BaseFragment) {

    // Converts a 12-hour time such as "02:30 PM" into {hour, minute} in 24-hour form
    fun parseTimeToHourMinute(time: String): IntArray {
        val twentyFourHourTimeFormat: SimpleDateFormat =
            SimpleDateFormat("HH:mm", Locale.US)
        val twelveHourTimeFormat: SimpleDateFormat =
            SimpleDateFormat("hh:mm a", Locale.US)
        // Parsing throws ParseException unless the input matches "hh:mm a" with a US AM/PM marker;
        // for "02:30 PM" the 24-hour text is "14:30", which splits into "14" and "30" and returns
        // [14, 30].
        val twelveHourTime: Date = twelveHourTimeFormat.parse(time)
        val twentyFourHourTime: String = twentyFourHourTimeFormat.format(twelveHourTime)
        val amPmTime = twentyFourHourTime.split(":")
        val hour: String = amPmTime[0]
        val minute = amPmTime[1].substring(0, 2)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour.toInt()
        calendar[Calendar.MINUTE] = minute.toInt()
        return intArrayOf(hour.toInt(), minute.toInt())
    }

    // Opens the dashboard when logged in, otherwise the login screen, and closes the drawer
    fun navigateToHome() {
        // Both branches use request code 1001 and close the drawer; fragment.context must be a
        // HomeActivity or the cast fails.
        if (DeviceUtils.isLoggedIn(fragment.context!!)) {
            fragment.activity?.startActivityForResult(
                Intent(
                    fragment.context, DashboardActivity::class.java
                ), 1001
            )
            (fragment.context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
        } else {
            fragment.activity?.startActivityForResult(
                Intent(fragment.context, LoginAndSignUpActivity::class.java),
                1001
            )
            (fragment.context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
        }
    }

    fun loadAccountTypes() {
        // Sends two independent requests, for "seller" and then "customer", each run on the io
        // scheduler and observed on the main thread; nothing orders their completions.
        deleteTokenFromCloud(fragment.context!!, "seller")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyResponseSubscriber(this, fragment.context!!, true))
        deleteTokenFromCloud(fragment.context!!, "customer")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ValidatingSubscriber(this, fragment.context!!, true))
    }
}
