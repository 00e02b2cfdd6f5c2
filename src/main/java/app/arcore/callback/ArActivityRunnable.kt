/*
 * Wraps an ArActivity so its loadModel call can be run as a Runnable.
 */
package app.arcore.callback

import com.jalrivio.arcore.activities.ArActivity

class ArActivityRunnable(
    private val activity: ArActivity,
) : Runnable {

    override fun run() = activity.loadModel()
}
