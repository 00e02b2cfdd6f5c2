/*
 * Helpers for checking connectivity, for testing whether an activity context can still show a
 * dialog, and for turning a request failure into a localized message. getErrorMessage relies on
 * isNetworkAvailable, so being offline takes priority over the exception type.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.jalrivio.R
import retrofit2.HttpException
import java.net.SocketException
import java.net.SocketTimeoutException

object NetworkUtils {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, and otherwise reports whether that
        // network is connected.
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo.isConnected
    }

    /** A dialog can be shown unless the activity is finishing or already destroyed. */
    fun canShowDialog(context: Context): Boolean =
            context !is Activity || !(context.isFinishing || context.isDestroyed)

    /* Return the descriptive error message from the throwable */
    fun getErrorMessage(context: Context?, e: Throwable): String? {
        // Without a context no string resource can be loaded, so the result is null.
        return if (context != null) {
            // Checks run in order: offline beats any exception, then HTTP 5xx, then socket errors,
            // then the generic request message.
            if (!isNetworkAvailable(context)) {
                context.getString(R.string.error_internet)
            } else if (e is HttpException && e.code() in 500..599) {
                context.getString(R.string.error_server)
            } else if (e is SocketTimeoutException || e is SocketException) {
                context.getString(R.string.error_timeout)
            } else {
                context.getString(R.string.error_request)
            }
        } else {
            null
        }
    }
}
