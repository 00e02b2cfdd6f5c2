/*
 * Runs the logout flow once the user confirms the dialog. It reads the saved dose schedules from
 * preferences, cancels the alarm for each enabled morning, afternoon and evening slot, and then
 * clears the saved list. It then starts the logout request in the background and wipes customer
 * preferences and the saved address. Finally, it restarts at the home screen in a fresh task.
 */
package app.ui.actions

import android.content.DialogInterface
import android.content.Intent
import com.google.gson.Gson
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.helpers.JalrivioApplication
import app.logging.logout
import app.cart.Address
import app.medicine.model.DoseSchedule
import app.util.AppUtils
import app.util.ItemEntityListType
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.jalrivio.alarm.reminder.scheduler.AlarmScheduler

class LogoutConfirmListener(val fragment: HomeRedirector) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        fragment.loadAccountTypes()
        // Stays an empty list when no dose data is saved, so the loop below does nothing.
        var doseList = ArrayList<DoseSchedule>()
        val dosesData = AppUtils.getPreferences(
            fragment.fragment.context!!,
            "configurationPreference"
        ).getString("dosesData", "")
        if (!dosesData.isNullOrBlank()) {
            doseList = Gson().fromJson(dosesData, ItemEntityListType().type)
        }
        for (doseSchedule in doseList) {
            if (doseSchedule.morningDosed == "1") {
                fragment.parseTimeToHourMinute(doseSchedule.morningDosedTime)
                AlarmScheduler.cancel(
                    JalrivioApplication.getInstance(),
                    (doseSchedule.dosedId + "1").toInt(),
                    doseSchedule
                )
            }
            if (doseSchedule.afterNoonDosed == "1") {
                fragment.parseTimeToHourMinute(doseSchedule.afterNoonDosedTime)
                AlarmScheduler.cancel(
                    JalrivioApplication.getInstance(),
                    (doseSchedule.dosedId + "2").toInt(),
                    doseSchedule
                )
            }
            if (doseSchedule.eveningDosed == "1") {
                fragment.parseTimeToHourMinute(doseSchedule.eveningDosedReminder)
                AlarmScheduler.cancel(
                    JalrivioApplication.getInstance(),
                    (doseSchedule.dosedId + "3").toInt(),
                    doseSchedule
                )
            }
        }
        AppUtils.saveDosesList(JalrivioApplication.getInstance(), ArrayList<DoseSchedule>())
        // The logout request is not awaited, and local state is cleared and the home screen opened
        // right after it starts.
        logout(fragment.fragment.context!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(LogoutResponseSubscriber(this, fragment.fragment.context!!, true))
        val customerPref =
            AppUtils.getPreferencesEditor(fragment.fragment.context!!, "customerPreference")
        customerPref.clear()
        customerPref.apply()
        AppUtils.saveAddress(fragment.fragment.context!!, Address())
        ToastUtils.show(fragment.fragment.context as BaseActivity, fragment.fragment.getString(R.string.logout_message))
        val intent = Intent(fragment.fragment.context, HomeActivity::class.java)
        // Together these flags clear the existing task, so Back does not return to the screens
        // opened before logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        fragment.fragment.startActivity(intent)
    }
}
