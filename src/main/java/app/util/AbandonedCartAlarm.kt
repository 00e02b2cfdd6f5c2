package app.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.jalrivio.broadcast_receivers.AbandonedCartAlarmReceiver

/**
 * FLAG_CANCEL_CURRENT replaces any pending alarm, so each call restarts the two-hour wait.
 */
fun scheduleAlarm(context: Context) {
    try {
        // Construct an intent that will execute the AlarmReceiver
        val intent = Intent(context.applicationContext, AbandonedCartAlarmReceiver::class.java )
        // Create a PendingIntent to be triggered when the alarm goes off
        val pIntent = PendingIntent.getBroadcast(context, 12345,
                intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Setup a one-time alarm two hours from now
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // 1000 * 60 * 60 * 2 = 7,200,000 ms, two hours of wall-clock time; RTC_WAKEUP wakes the
        // device.
        val firstMillis = System.currentTimeMillis() + (1000 * 60 * 60 * 2)
        alarm.set(AlarmManager.RTC_WAKEUP, firstMillis, pIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun cancelAlarm(context: Context) {
    try {
        val intent = Intent(context.applicationContext, AbandonedCartAlarmReceiver::class.java)
        // The request code 12345 and receiver intent must match scheduleAlarm so cancel finds that
        // alarm.
        val sender = PendingIntent.getBroadcast(context, 12345, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sender)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
