/*
 * Writes debug and error lines to Logcat under one fixed tag.
 */
package app.common.log.util

import android.util.Log

/** Debug logging under one tag. */
object LogUtils {
    private const val TAG = "Jalrivio"

    @JvmStatic
    fun log(label: String, message: String?) {
        // No separator is added, and a null message prints as "null".
        Log.d(TAG, label + message)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
