/*
 * Posts a single reminder notification about items left in the cart whenever this receiver fires.
 * Tapping the notification reopens HomeActivity with an "email" extra set to true. A fixed
 * notification id means each firing replaces the earlier notification instead of adding another
 * one. Any exception raised while building or posting is printed and otherwise ignored.
 */
package com.jalrivio.broadcast_receivers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

class AbandonedCartAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val repeatIntent = Intent(context, HomeActivity::class.java)
            repeatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            repeatIntent.putExtra("email", true)
            // Request code 0 with FLAG_ONE_SHOT means the content intent can be sent only once,
            // and FLAG_IMMUTABLE stops other apps from changing the extras.
            val schedulerPendingIntent = PendingIntent.getActivity(
                context,
                0,
                repeatIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            // decodeResource returns null when the launcher mipmap cannot be decoded as a bitmap,
            // and setLargeIcon then receives null.
            val bitmapLarge: Bitmap? =
                BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            val notification: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Posts on the "abandonedCart" channel id; this receiver never creates that channel.
            val mBuilder: NotificationCompat.Builder? =
                NotificationCompat.Builder(context, "abandonedCart")
            if (mBuilder != null) {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.your_cart_misses_you))
                    .setContentText(context.getString(R.string.products_waiting_in_cart_msg))
                    .setLargeIcon(bitmapLarge)
                    .setAutoCancel(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSound(notification)
                    .setContentIntent(schedulerPendingIntent)
                    .priority = Notification.PRIORITY_HIGH
            }

            mBuilder?.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.products_waiting_in_cart_msg))
                    .setBigContentTitle(context.getString(R.string.your_cart_misses_you))
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The constant id 34555 makes a repeat firing update the existing cart notification
            // rather than stack a second one.
            notificationManager.notify(34555, mBuilder!!.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
