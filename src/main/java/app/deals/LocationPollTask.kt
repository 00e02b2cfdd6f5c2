/*
 * Polling runnable that fetches the delivery location and then re-posts itself after
 * refreshInterval, stopping once the owner's handler is null.
 */
package app.deals

class LocationPollTask(private val owner: MapViewModel) : Runnable {
    override fun run() {
        try {
            if (owner.handler == null) return
            owner.fetchDeliveryBoyLocation()
            owner.handler!!.postDelayed(this@LocationPollTask, owner.refreshInterval)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
