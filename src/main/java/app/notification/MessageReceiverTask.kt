/*
 * Calls FCMMessageReceiverService.prepareTokenSync for the service, and only after it returns
 * registers the given FCM token through AppUtils.
 */
package app.notification

import app.util.AppUtils
import com.jalrivio.firebase.FCMMessageReceiverService

class MessageReceiverTask(
    private val service: FCMMessageReceiverService, val token: String
) : Runnable {

    override fun run() {
        FCMMessageReceiverService.prepareTokenSync(service)
        AppUtils.registerFcmToken(service, token)
    }
}
