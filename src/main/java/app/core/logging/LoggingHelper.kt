package app.core.logging

import android.util.Log
import okhttp3.Request

/**
 * Writes one debug line for each request the app sends.
 */
class LoggingHelper {

    companion object {
        fun logRequest(request: Request) {
            Log.d("LoggingHelper", request.method() + " " + request.url())
        }
    }
}
