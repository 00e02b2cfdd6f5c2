/*
 * Keeps one shared FirebaseAnalytics instance and sends named events through it; logEvent does
 * nothing until initialize has run.
 */
package app.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHelper {

    var analytics: FirebaseAnalytics? = null

    /**
     * Repeat calls keep the first instance.
     */
    fun initialize(context: Context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context)
        }
    }

    fun logEvent(itemId: String) {
        if (analytics != null) {
            val bundle = Bundle()
            analytics?.logEvent(itemId, null)
        }

    }
}
