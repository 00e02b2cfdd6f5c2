package com.jalrivio.alarm.reminder.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.medicine.model.DoseSchedule
import com.jalrivio.broadcast_receivers.AlarmClockReceiver
import com.jalrivio.medicine.AlarmInfo
import java.util.Calendar

/**
 * Sets and cancels the dose reminder alarms. Each alarm is a broadcast to AlarmClockReceiver
 * whose request code is the alarm id (the dose id followed by the slot digit: 1 morning,
 * 2 afternoon, 3 evening). The receiver shows the reminder and sets the next one.
 */
object AlarmScheduler {

    private const val alarmKey = "alarm_clock"
    private const val bundleKey = "alarm_clock_bundle"

    /** Clears any alarm already under [id], so that the following updateAlarm sets it afresh. */
    @JvmStatic
    fun schedule(context: Context, id: Int, doseSchedule: DoseSchedule) {
        cancel(context, id, doseSchedule)
    }

    @JvmStatic
    fun cancel(context: Context, id: Int, doseSchedule: DoseSchedule) {
        val pendingIntent = pendingIntent(context, id, doseSchedule, null)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /**
     * Sets the alarm [id] for the next time [alarm] rings; a null alarm sets nothing.
     */
    @JvmStatic
    fun updateAlarm(context: Context, alarm: AlarmInfo?, doseSchedule: DoseSchedule, id: String) {
        if (alarm == null) return
        val slotTime = when (id.last()) {
            '1' -> doseSchedule.morningDosedTime
            '2' -> doseSchedule.afterNoonDosedTime
            else -> doseSchedule.eveningDosedReminder
        }
        val pendingIntent = pendingIntent(context, id.toInt(), doseSchedule, slotTime)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime(alarm), pendingIntent)
    }

    /**
     * The next moment after now at the alarm's hour and minute on one of its weekdays (any day
     * when none is chosen).
     */
    fun nextTime(alarm: AlarmInfo, now: Calendar = Calendar.getInstance()): Long {
        val days = booleanArrayOf(alarm.isSunday, alarm.isMonday, alarm.isTuesday, alarm.isWednesday,
            alarm.isThursday, alarm.isFriday, alarm.isSaturday)
        val anyDay = days.none { it }
        val time = now.clone() as Calendar
        time.set(Calendar.HOUR_OF_DAY, alarm.hour)
        time.set(Calendar.MINUTE, alarm.minute)
        time.set(Calendar.SECOND, 0)
        time.set(Calendar.MILLISECOND, 0)
        if (!time.after(now)) time.add(Calendar.DAY_OF_YEAR, 1)
        while (!anyDay && !days[time.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]) {
            time.add(Calendar.DAY_OF_YEAR, 1)
        }
        return time.timeInMillis
    }

    private fun pendingIntent(context: Context, id: Int, doseSchedule: DoseSchedule, time: String?): PendingIntent {
        val intent = Intent(context, AlarmClockReceiver::class.java)
        val bundle = Bundle()
        bundle.putSerializable(alarmKey, doseSchedule)
        intent.putExtra(bundleKey, bundle)
        intent.putExtra("MedicineName", doseSchedule.medicineName)
        intent.putExtra("MedicineTime", time)
        return PendingIntent.getBroadcast(context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
