/*
 * Failure callback for an ArActivity: for any Throwable it shows a generic error toast and prints
 * the stack trace.
 */
package app.arcore.callback

import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.arcore.activities.ArActivity
import java.util.function.Function

class ErrorHandler(
    private val activity: ArActivity,
) : Function<Throwable, Any?> {

    override fun apply(throwable: Throwable): Any? {
        ToastUtils.Toaster.show(activity, activity.getString(R.string.something_went_wrong))
        throwable.printStackTrace()
        // Null is given back as the fallback result in place of the failed value.
        return null
    }
}
