package com.jalrivio.medicine

/**
 * One dose alarm: its id, the time of day (24-hour) and the weekdays it rings on. No weekday
 * set means every day.
 */
class AlarmInfo(val id: Int) {
    var hour: Int = 0
    var minute: Int = 0
    var isSunday: Boolean = false
    var isMonday: Boolean = false
    var isTuesday: Boolean = false
    var isWednesday: Boolean = false
    var isThursday: Boolean = false
    var isFriday: Boolean = false
    var isSaturday: Boolean = false
}
