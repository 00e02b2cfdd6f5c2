package com.jalrivio.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.notification.MessageReceiverTask
import app.util.DeviceUtils
import app.util.LocaleHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

/**
 * Receives push messages and new device tokens. A new token is registered with the store
 * (MessageReceiverTask on the main thread); a message is shown as a notification that opens Home.
 */
class FCMMessageReceiverService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Handler(Looper.getMainLooper()).post(MessageReceiverTask(this, token))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"]
        val body = remoteMessage.notification?.body ?: remoteMessage.data["message"]
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) return
        // The settings sheet's switches: all notifications, and the order or offer kind this one is.
        val channelId = if (remoteMessage.data["notificationType"] == "order") "orders" else "offers"
        val kindEnabled = if (channelId == "orders") DeviceUtils.isOrderNotificationsEnabled(this) else DeviceUtils.isOfferNotificationsEnabled(this)
        if (!DeviceUtils.isNotificationsEnabled(this) || !kindEnabled) return

        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        for ((key, value) in remoteMessage.data) {
            intent.putExtra(key, value)
        }
        // Each notification keeps its own intent: the request code is the notification's id.
        val notificationId = remoteMessage.messageId?.hashCode() ?: System.nanoTime().toInt()
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, getString(if (channelId == "orders") R.string.order_updates else R.string.offers), NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        notificationManager.notify(notificationId, notification)
    }

    companion object {
        /**
         * A service started by a push has not been through an activity, so its resources take
         * the app's chosen language before the token is registered.
         */
        @JvmStatic
        fun prepareTokenSync(service: FCMMessageReceiverService) {
            LocaleHelper.updateLocale(service)
        }
    }
}
