package app.util

import android.content.Context

/**
 * Whether this device can show a product in augmented reality (the "3D" AR type). That needs
 * Google's ARCore, which this build does not carry, so no device qualifies; "2D" AR needs no such
 * check.
 */
object ArSupport {
    @Suppress("UNUSED_PARAMETER")
    fun isArSupported(context: Context): Boolean {
        return false
    }
}
