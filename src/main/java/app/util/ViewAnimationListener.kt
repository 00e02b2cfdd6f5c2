/*
 * Listens to view property animations: it turns drawing cache on at the start, and at the end it
 * hides the view, restores full alpha and turns the cache off.
 */
package app.util

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * View animation listener.
 *
 * @constructor Create empty View animation listener
 */
class ViewAnimationListener : ViewPropertyAnimatorListener {
    override fun onAnimationCancel(view: View) {
    }

    override fun onAnimationEnd(view: View) {
        view.visibility = View.GONE
        // Resetting alpha to 1 means the view appears fully opaque when it is later made visible
        // again.
        view.alpha = 1.0f
        view.isDrawingCacheEnabled = false
    }

    override fun onAnimationStart(view: View) {
        view.isDrawingCacheEnabled = true
    }
}
