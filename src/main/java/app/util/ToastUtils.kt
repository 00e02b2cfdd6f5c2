package app.util

import android.content.Context
import android.widget.Toast

/**
 * Shows short messages to the user. Kotlin callers use ToastUtils.show / showToast and
 * ToastUtils.Toaster.show; Java callers reach the same functions through ToastUtils.Companion and
 * ToastUtils.Toaster.
 */
class ToastUtils {
    companion object {
        /** A null or empty message shows nothing. */
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) {
            if (message.isNullOrEmpty()) return
            Toast.makeText(context, message, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showToast(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) {
            show(context, message, duration)
        }
    }

    object Toaster {
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) {
            ToastUtils.show(context, message, duration)
        }
    }
}
