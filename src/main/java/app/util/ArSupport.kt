package app.util

import android.content.Context
import com.google.ar.core.ArCoreApk

/**
 * Whether this device can show a product in augmented reality (the "3D" AR type): ARCore says
 * whether the device is capable. "2D" AR needs no such check.
 */
object ArSupport {
    fun isArSupported(context: Context): Boolean {
        return ArCoreApk.getInstance().checkAvailability(context).isSupported
    }
}
