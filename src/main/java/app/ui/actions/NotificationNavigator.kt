/*
 * Opens the screen matching a notification's type from a clicked view, passing the notification's
 * fields as intent extras. Each known type builds one explicit intent, started from the view's
 * context. An unmatched type, including null, starts nothing.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import app.model.dto.NotificationItem
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.OtherNotificationActivity
import com.jalrivio.activities.ProductDetailsActivity

/**
 * Encapsulates the navigation logic for a notification, chosen by its type.
 */
class NotificationNavigator {

    fun openNotification(view: View, notificationList: NotificationItem) {
        when (notificationList.notificationType) {
            "product" -> {
                val intent = Intent(view.context, ProductDetailsActivity::class.java)
                intent.putExtra("productDominantColor", notificationList.dominantColor)
                intent.putExtra("productName", notificationList.productName)
                intent.putExtra("productId", notificationList.productId)
                view.context.startActivity(intent)
            }
            "category" -> {
                val intent = Intent(view.context, CatalogActivity::class.java)
                intent.putExtra("catalogType", "category")
                intent.putExtra("catalogTitle", notificationList.categoryName)
                intent.putExtra("catalogId", notificationList.categoryId)
                view.context.startActivity(intent)
            }
            "custom" -> {
                val intent = Intent(view.context, CatalogActivity::class.java)
                intent.putExtra("catalogType", "customCollection")
                intent.putExtra("catalogTitle", notificationList.title)
                intent.putExtra("catalogId", notificationList.id)
                view.context.startActivity(intent)
            }
            "others" -> {
                val intent = Intent(view.context, OtherNotificationActivity::class.java)
                intent.putExtra("notificationId", notificationList.id)
                view.context.startActivity(intent)
            }
        }
    }
}
