package com.jalrivio.medicine

/**
 * How a new alarm starts before the caller sets its time and days: the current time of day,
 * no weekday chosen.
 */
class AlarmOptions
