/*
 * Handles a dose-reminder alarm and then sets up the next alarms for the same dose schedule.
 * onReceive reads a DoseSchedule from a nested bundle, posts a high-importance notification that
 * opens HomeActivity, and calls scheduleAlarm once for each of the morning, afternoon and evening
 * slots that is enabled. scheduleAlarm turns the slot's "hh:mm a" time into hour and minute with
 * parseTime. It cancels the existing alarm for that slot, fills alarmSettings with the time and
 * weekdays, and passes it to AlarmScheduler.updateAlarm. alarmSettings is shared instance state
 * that each scheduleAlarm call overwrites.
 */
package com.jalrivio.broadcast_receivers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.jalrivio.alarm.reminder.scheduler.AlarmScheduler
import com.jalrivio.util.Alarm
import com.jalrivio.medicine.AlarmInfo
import com.jalrivio.medicine.AlarmOptions
import app.medicine.model.DoseSchedule
import app.common.LocaleUtils
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity
import com.jalrivio.helpers.JalrivioApplication
import java.text.SimpleDateFormat
import java.util.Locale

class AlarmClockReceiver : BroadcastReceiver() {

    /**
     * Overwritten on every scheduleAlarm call, so it holds only the settings of the slot scheduled
     * last.
     */
    var alarmSettings: AlarmInfo? = null
    /**
     * Alarm clock extras.
     */
    val alarmKey = "alarm_clock"
    val bundleKey = "alarm_clock_bundle"

    /**
     * Callers in this class pass exactly one of the three flags as true. If more than one is true,
     * the last matching check wins, so evening overrides afternoon, which overrides morning.
     */
    fun scheduleAlarm(id:String, doseSchedule: DoseSchedule, morning:Boolean,
                      afternoon:Boolean, evening:Boolean, context: Context){
        lateinit var currentTime: IntArray
        var alarmType = "0"
        if (morning){
            currentTime = parseTime(doseSchedule.morningDosedTime)
            alarmType = "1"
        }
        if (afternoon){
            currentTime = parseTime(doseSchedule.afterNoonDosedTime)
            alarmType = "2"
        }
        if (evening){
            currentTime = parseTime(doseSchedule.eveningDosedReminder)
            alarmType = "3"
        }

        // The slot type "1", "2" or "3" is combined with the dose id, and the result must parse as
        // an Int because toInt is called on it below.
        val alarmID = LocaleUtils.buildAlarmId(id, alarmType)
        // Cancelling before rescheduling keeps a single pending alarm per dose-and-slot id.
        AlarmScheduler.cancel(JalrivioApplication.getInstance(), alarmID.toInt(), doseSchedule)
        val alarm = AlarmOptions()
        alarmSettings = Alarm.create(alarmID.toInt(), alarm)
        if (alarmSettings != null){
            alarmSettings!!.hour = currentTime[0]
        }

        if (alarmSettings != null){
            alarmSettings!!.minute = currentTime[1]
        }

        if (alarmSettings != null){
            // A weekday is enabled only when its schedule field equals "1" exactly; null or any
            // other value disables that day.
            alarmSettings!!.isSunday = doseSchedule.sun.equals("1")
            alarmSettings!!.isMonday = doseSchedule.mon.equals("1")
            alarmSettings!!.isTuesday = doseSchedule.tue.equals("1")
            alarmSettings!!.isWednesday = doseSchedule.wed.equals("1")
            alarmSettings!!.isThursday = doseSchedule.thu.equals("1")
            alarmSettings!!.isFriday = doseSchedule.fri.equals("1")
            alarmSettings!!.isSaturday = doseSchedule.sat.equals("1")
        }
        // updateAlarm is skipped for ids of one character or fewer.
        if (alarmID.length > 1){
            AlarmScheduler.updateAlarm(JalrivioApplication.getInstance(), alarmSettings, doseSchedule, alarmID)
        }


    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without the nested bundle are ignored.
        val alarmBundle: Bundle = intent?.getBundleExtra(bundleKey) ?: return
        val doseSchedule: DoseSchedule = alarmBundle.getSerializable(alarmKey) as DoseSchedule
        val medicineName: String? = intent?.extras?.getString("MedicineName")
        val medicineTime: String? = intent?.extras?.getString("MedicineTime")
        if (!doseSchedule.dosedId.isNullOrEmpty()) {
            // From this point the application instance is used as the context, and the context
            // passed to the receiver is not used.
            val context = JalrivioApplication.getInstance() ?: return

            val notifyIntent = Intent(context, HomeActivity::class.java)
            notifyIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            notifyIntent.putExtra("notification_action_reminder", "notification_action_reminder")
            notifyIntent.action = ("notification_action_reminder")

            try {

                // The parent stack of HomeActivity is added so that pressing back from the opened
                // screen follows the declared activity hierarchy.
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addParentStack(HomeActivity::class.java)
                stackBuilder.addNextIntent(notifyIntent)
                // FLAG_IMMUTABLE is added only on API 23 and later, where that flag is available.
                var pendingIntent =
                    stackBuilder.getPendingIntent(0, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val id = "com.jalrivio.notification_reminder"
                val notificationBuilder = NotificationCompat.Builder(context, id)
                val alarmNotificationMedicineName:String= "$medicineName ($medicineTime)"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is created only once. Its user-visible name and description come
                    // from the medicine and time of whichever reminder created it first.
                    if (notificationManager.getNotificationChannel(id) == null) {
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(id, alarmNotificationMedicineName, importance)
                        notificationChannel.description = medicineTime
                        notificationChannel.enableVibration(true)
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                }
                notificationBuilder.setContentTitle("Doses Reminder")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(alarmNotificationMedicineName)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true).setContentIntent(pendingIntent)
                    .setTicker(alarmNotificationMedicineName)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(alarmNotificationMedicineName))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.color = ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null)
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                } else {
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                }

                val notification = notificationBuilder.build()
                // A fresh id per reminder makes several dose notifications stack instead of
                // replacing each other.
                notificationManager.notify(uniqueNotificationId(), notification)
                // Each enabled slot is rescheduled, and every call overwrites alarmSettings in
                // turn.
                if (doseSchedule.morningDosed.equals("1")) {
                    scheduleAlarm(doseSchedule.dosedId, doseSchedule, true, false,false, context)
                }
                if (doseSchedule.afterNoonDosed.equals("1")) {
                    scheduleAlarm(doseSchedule.dosedId, doseSchedule, false, true,false, context)
                }
                if (doseSchedule.eveningDosed.equals("1")) {
                    scheduleAlarm(doseSchedule.dosedId, doseSchedule, false, false,true, context)
                }
            }
            catch (e: SecurityException){
                e.printStackTrace()
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps only the low 32 bits of System.nanoTime, so successive calls nearly always differ, but
     * uniqueness is not guaranteed.
     */
    fun uniqueNotificationId(): Int {
        return System.nanoTime().toInt()
    }

    /**
     * Converts 12-hour text to 24-hour numbers. For example, "07:30 PM" is formatted as "19:30",
     * splits into "19" and "30", and is returned as [19, 30]. Text that does not match "hh:mm a"
     * makes parse throw.
     */
    fun parseTime(previeSelectedTime: String?): IntArray {
        val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val simpleDateFormat24 = SimpleDateFormat("HH:mm", Locale.US)
        var selectedTime = simpleDateFormat24.format(simpleDateFormat.parse(previeSelectedTime))

        val mTimes = selectedTime.split(":")
        val selectedHour = mTimes[0]
        // HH:mm always produces two minute digits, so this substring takes the whole minute field.
        val selectedMinute = mTimes[1].substring(0, 2)
        val times = IntArray(2)
        times[0] = selectedHour.toInt()
        times[1] = selectedMinute.toInt()
        return times
    }
}
