/*
 * Builds an AlarmInfo for the given id, set to the current hour and minute.
 */
package com.jalrivio.util

import com.jalrivio.medicine.AlarmInfo
import com.jalrivio.medicine.AlarmOptions
import java.util.Calendar

/** Creates dose alarms. */
object Alarm {

    @JvmStatic
    fun create(id: Int, options: AlarmOptions): AlarmInfo {
        val now = Calendar.getInstance()
        val alarm = AlarmInfo(id)
        // HOUR_OF_DAY gives 0–23, so 3 pm is stored as 15.
        alarm.hour = now.get(Calendar.HOUR_OF_DAY)
        alarm.minute = now.get(Calendar.MINUTE)
        return alarm
    }
}
