/*
 * API response wrapping the list of notifications found under the "notificationList" key. The list
 * starts empty, so an absent key gives zero items.
 */
package app.model.dto

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationListResponse : ApiResponse() {
    @Expose
    @SerializedName("notificationList")
    var notificationList = ArrayList<NotificationItem>()
}
