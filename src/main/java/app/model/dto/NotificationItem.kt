/*
 * Gson model for one notification in a list: its id, its text, its type, and optional links to a
 * category or product, plus a banner image and its dominant color. Every field is a string that
 * defaults to empty, so an absent key never yields null. The category and product pairs are
 * separate fields, so one item may fill either pair, both or neither.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationItem {
    @Expose
    @SerializedName("id")
    var id = ""

    @Expose
    @SerializedName("content")
    var content = ""

    @Expose
    @SerializedName("notificationType")
    var notificationType = ""

    @Expose
    @SerializedName("title")
    @JvmField var title = ""

    @Expose
    @SerializedName("categoryName")
    var categoryName = ""

    @Expose
    @SerializedName("categoryId")
    var categoryId = ""

    @Expose
    @SerializedName("productName")
    var productName = ""

    @Expose
    @SerializedName("productId")
    var productId = ""

    @Expose
    @SerializedName("banner")
    @JvmField var banner = ""

    /**
     * Declared val, so app code cannot reassign it after parsing.
     */
    @Expose
    @SerializedName("dominantColor")
    @JvmField val dominantColor = ""
}
