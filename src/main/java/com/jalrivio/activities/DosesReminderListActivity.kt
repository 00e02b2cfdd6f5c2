/*
 * Shows the user's dose reminders in a list and keeps device alarms in step with each one. Each
 * server request (load, delete, status change) is an Rx observable that runs on the io scheduler,
 * delivers on the main thread, and hands its result to an observer that receives this activity.
 * showDoses schedules or cancels up to three alarms per dose (morning, afternoon, evening), saves
 * the list to Preferences and rebuilds the adapter. removeDose and setDoseStatus then change the
 * shared `doses` list in place. Alarm ids are the dose id with the slot digit 1, 2 or 3 appended,
 * so scheduling and cancelling must build the same string.
 */
package com.jalrivio.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jalrivio.R
import app.ui.actions.DosesReminderLauncher
import app.adapter.DosesReminderAdapter
import com.jalrivio.alarm.reminder.scheduler.AlarmScheduler
import app.ui.binding.ListBinding
import com.jalrivio.helpers.JalrivioApplication
import app.listeners.DosesReminderAddObserver
import app.listeners.DosesReminderFormObserver
import app.listeners.DosesReminderResponseObserver
import app.logging.changeDoseReminderStatus
import app.logging.deleteDoseReminder
import app.logging.getDosesReminderList
import com.jalrivio.medicine.AlarmInfo
import com.jalrivio.medicine.AlarmOptions
import app.medicine.model.DoseList
import app.medicine.model.DoseSchedule
import com.jalrivio.util.Alarm
import app.util.DeviceUtils
import app.util.Preferences
import app.util.DialogHelper
import app.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import retrofit2.HttpException

class DosesReminderListActivity : BaseActivity() {

    lateinit var mContentViewBinding: ListBinding
    /**
     * Assigned only when a non-empty list is shown, so setDoseStatus depends on showDoses or
     * removeDose having run with at least one dose.
     */
    lateinit var adapter: DosesReminderAdapter
    /**
     * Replaced by showDoses and mutated by setDoseStatus and removeDose; the adapter is built on
     * this same list reference.
     */
    var doses: ArrayList<DoseSchedule> = arrayListOf()
    /**
     * Holds the alarm built by the latest scheduleDoseAlarmForDay call and is overwritten by each
     * call.
     */
    var reminder: AlarmInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_doses_reminder_list)
        mContentViewBinding.setMode(DosesReminderLauncher(this))

        loadDoses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2001 with RESULT_OK reloads the list; any other result leaves the
        // screen as it is.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            loadDoses()
        }
    }

    fun loadDoses() {
        mContentViewBinding.setVisible(true)
        val observable = getDosesReminderList(this)
        // subscribeOn moves the request off the main thread, while observeOn delivers results on
        // the main thread so the observer can touch views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(DosesReminderResponseObserver(this, this, true))
    }

    fun showLoadError(throwable: Throwable) {
        // Reads the stored response under this screen's request key before deciding between the
        // cached copy and the error dialog.
        val response = BaseActivity.mDataBaseHandler.getResponse(getRequestKey())
        // Fall back to the stored response when offline or when the server reports no change
        if ((!NetworkUtils.isNetworkAvailable(this) || (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_MODIFIED)) && !response.isBlank()) {
            // A usable cached copy goes through showDoses like a fresh response, so alarms are
            // rescheduled from it too; a blank cache falls through to the dialog even when
            // offline.
            val parseResponse = BaseActivity.mGson.fromJson(response, DoseList::class.java)
            showDoses(parseResponse)
        } else {
            // "Try again" reruns loadDoses, while "Dismiss" closes the activity.
            DialogHelper.showDialog(this, getString(R.string.error),
                    NetworkUtils.getErrorMessage(this, throwable), false,
                    getString(R.string.try_again), DialogInterface.OnClickListener { _, _ -> loadDoses() },
                    getString(R.string.dismiss), DialogInterface.OnClickListener { _, _ -> finish() })
        }
    }

    fun showDoses(doseList: DoseList) {
        doses = doseList.doses
        for (dosesReminderListModel in doses) {

            // Alarm Manager - Start
            if (dosesReminderListModel.status == "1") {
                // Each slot flagged "1" gets its own alarm, and the three booleans pick that slot.
                // For example, morning and evening flagged on dose "42" schedule codes 421 and
                // 423.
                if (dosesReminderListModel.morningDosed == "1") {
                    scheduleDoseAlarmForDay(dosesReminderListModel.dosedId, dosesReminderListModel, true, false, false)
                }
                if (dosesReminderListModel.afterNoonDosed == "1") {
                    scheduleDoseAlarmForDay(dosesReminderListModel.dosedId, dosesReminderListModel, false, true, false)
                }
                if (dosesReminderListModel.eveningDosed == "1") {
                    scheduleDoseAlarmForDay(dosesReminderListModel.dosedId, dosesReminderListModel, false, false, true)
                }
            } else {

                // If status is deactive - cancel the alarms
                if (dosesReminderListModel.morningDosed == "1") {
                    // Builds the id the same way scheduling does (dosedId "42" gives "421"), so
                    // the cancel matches the earlier schedule. Only slots flagged "1" are
                    // cancelled.
                    val reminderId = dosesReminderListModel.dosedId + "1"
                    cancelDoseAlarm(reminderId, dosesReminderListModel)
                }
                if (dosesReminderListModel.afterNoonDosed == "1") {
                    val reminderId = dosesReminderListModel.dosedId + "2"
                    cancelDoseAlarm(reminderId, dosesReminderListModel)
                }
                if (dosesReminderListModel.eveningDosed == "1") {
                    val reminderId = dosesReminderListModel.dosedId + "3"
                    cancelDoseAlarm(reminderId, dosesReminderListModel)
                }
            }
            // Alarm Manager - End
        }

        // Save doses
        Preferences.saveDoses(this, doses)

        // An empty list shows the container and leaves the previous adapter on the RecyclerView. A
        // non-empty list hides it and builds a fresh adapter.
        if (doses.size > 0) {
            mContentViewBinding.container.visibility = View.GONE
            adapter = DosesReminderAdapter(this, doses)
            mContentViewBinding.recyclerView.adapter = adapter
        } else {
            mContentViewBinding.container.visibility = View.VISIBLE
        }
    }

    /**
     * Converts a 12-hour time to {hour, minute} in 24-hour form: "07:30 PM" becomes "19:30" and
     * then {19, 30}. Locale.US fixes the AM/PM markers, and text that does not match "hh:mm a"
     * makes parse throw.
     */
    fun parseTimeToHourMinute(dateFormat12Hour: String): IntArray {
        val df12Hour = SimpleDateFormat("hh:mm a", Locale.US) // 12h
        val df24Hour = SimpleDateFormat("HH:mm", Locale.US) // 24h
        // parse the 12h time and format as 24h time
        val timeString = df24Hour.format(df12Hour.parse(dateFormat12Hour)) // parse result
        val timeParts = timeString.split(":")
        val hour = timeParts[0]
        val timeMin = timeParts[1]
        // The "HH:mm" output always has two minute digits, so this keeps the whole minute field.
        val min = timeMin.substring(0, 2)

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour))
        calendar.set(Calendar.MINUTE, Integer.parseInt(min))

        return intArrayOf(Integer.parseInt(hour), Integer.parseInt(min))
    }

    /**
     * Exactly one of the three flags should be true. If several are true, the later slot wins. If
     * none is true, reading the uninitialised currentTime throws.
     */
    fun scheduleDoseAlarmForDay(
        reminderId: String,
        dosesReminderListModel: DoseSchedule,
        morning: Boolean,
        afterNoon: Boolean,
        evening: Boolean
    ) {
        val isDoseMorning = morning
        val isDoseAfterNoon = afterNoon
        val isDoseEvening = evening
        var referenceId = "0"
        lateinit var currentTime: IntArray
        if (isDoseMorning) {
            currentTime = parseTimeToHourMinute(dosesReminderListModel.morningDosedTime)
            referenceId = "1"
        }
        if (isDoseAfterNoon) {
            currentTime = parseTimeToHourMinute(dosesReminderListModel.afterNoonDosedTime)
            referenceId = "2"
        }
        if (isDoseEvening) {
            currentTime = parseTimeToHourMinute(dosesReminderListModel.eveningDosedReminder)
            referenceId = "3"
        }

        // The dose id plus slot digit, such as "42" + "2" giving 422. A non-numeric dosedId makes
        // toInt throw NumberFormatException.
        val reminderUniqueCode = reminderId + referenceId

        val alarmManager = JalrivioApplication.getInstance()
        // Registers the alarm with the application instance under the same integer code that
        // cancelDoseAlarm later derives.
        AlarmScheduler.schedule(alarmManager, reminderUniqueCode.toInt(), dosesReminderListModel)

        // Builds the alarm record under the same code and then fills in its time and weekdays.
        reminder = Alarm.create(reminderUniqueCode.toInt(), AlarmOptions())

        reminder?.hour = currentTime[0]
        reminder?.minute = currentTime[1]

        if (reminder != null) {
            val dosageDuration = if (dosesReminderListModel.allDays == "1") {
                resources.getString(R.string.label_all_days)
            } else {
                resources.getString(R.string.label_week_days)
            }
        }

        // Each weekday is enabled only when its field is exactly "1".
        reminder?.isSunday = dosesReminderListModel.sun == "1"
        reminder?.isMonday = dosesReminderListModel.mon == "1"
        reminder?.isTuesday = dosesReminderListModel.tue == "1"
        reminder?.isWednesday = dosesReminderListModel.wed == "1"
        reminder?.isThursday = dosesReminderListModel.thu == "1"
        reminder?.isFriday = dosesReminderListModel.fri == "1"
        reminder?.isSaturday = dosesReminderListModel.sat == "1"

        if (reminder != null) {
            val ringtoneManager = RingtoneManager(this as Context)
            ringtoneManager.setType(RingtoneManager.TYPE_ALARM)

            // Advance to the first alarm tone that has a title
            val cursor = ringtoneManager.cursor
            while (cursor.moveToNext()) {
                val notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)

                if (notificationTitle != null) {
                    break
                }
            }
            // Closes the cursor once scanning stops, whether a titled tone was found or the list
            // ran out.
            cursor.close()
        }

        if (reminder != null) {
            val message = dosesReminderListModel.medicineName
        }

        // Passes the completed reminder with the string form of its code, keeping the update tied
        // to the same alarm id.
        AlarmScheduler.updateAlarm(JalrivioApplication.getInstance(), reminder, dosesReminderListModel, reminderUniqueCode)
    }

    /**
     * Scans every entry without stopping early, so duplicate dose ids all take the new status. An
     * empty list skips the loop because the range 0..-1 is empty.
     */
    fun setDoseStatus(doseId: String, status: String) {
        var position = -1
        val numDoses = doses.size - 1
        for (i in 0..numDoses) {
            if (doses[i].dosedId == doseId) {
                position = i
                doses[position].status = status
            }

            if (i == numDoses) {
                break
            }
        }

        // Redraws the whole list, since the changed positions are not tracked individually.
        adapter.items = doses
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends the delete request; the observer receives doseId so the local entry can be matched
     * after the server answers.
     */
    fun deleteDose(doseId: String) {
        mContentViewBinding.setVisible(true)
        val observable = deleteDoseReminder(this, doseId)
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(DosesReminderAddObserver(this, doseId, this, true))
    }

    /**
     * Removes only the first entry whose id matches and cancels its flagged alarms first. An
     * unknown id leaves the list, alarms and adapter untouched.
     */
    fun removeDose(doseId: String) {
        // Locate the position
        var position = -1
        val numDoses = doses.size - 1
        for (i in 0..numDoses) {
            if (doses[i].dosedId == doseId) {
                position = i
                break
            }
            if (i == numDoses) {
                break
            }
        }

        // remove dosed
        if (position != -1) {

            if (doses[position].morningDosed == "1") {
                val reminderUniqueId = doses[position].dosedId + "1"
                cancelDoseAlarm(reminderUniqueId, doses[position])
            }

            if (doses[position].afterNoonDosed == "1") {
                val reminderUniqueId = doses[position].dosedId + "2"
                cancelDoseAlarm(reminderUniqueId, doses[position])
            }

            if (doses[position].eveningDosed == "1") {
                val reminderUniqueId = doses[position].dosedId + "3"
                cancelDoseAlarm(reminderUniqueId, doses[position])
            }

            // Remove the item
            doses.removeAt(position)

            // Add list again
            if (doses.size > 0) {
                mContentViewBinding.container.visibility = View.GONE
                adapter = DosesReminderAdapter(this, doses)
                mContentViewBinding.recyclerView.adapter = adapter
            } else {
                mContentViewBinding.container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the status change; the observer receives both the dose and the new status to apply
     * once the server answers.
     */
    fun updateDoseStatus(doseid: DoseSchedule, status: String) {
        mContentViewBinding.setVisible(true)
        val observable = changeDoseReminderStatus(this@DosesReminderListActivity, doseid.dosedId, status)
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(DosesReminderFormObserver(this@DosesReminderListActivity, doseid, status, this, true))
    }

    fun cancelDoseAlarm(reminderId: String, dosesReminderListModel: DoseSchedule) {
        // The string id is converted to the same integer that scheduling used, so the ids must be
        // built the same way on both paths.
        AlarmScheduler.cancel(JalrivioApplication.getInstance(), reminderId.toInt(), dosesReminderListModel)
    }
}
