/*
 * One Gson-filled row of the order review. Every field is a JvmField with a non-null default, so a
 * binding reads them directly and gets an empty string, zero or an empty options list for anything
 * the reply leaves out.
 */
package app.payment.model

import app.cart.ItemOption
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One product of the order review. The binding reads the fields directly.
 */
class ProductDetails {
    @SerializedName("title") @Expose @JvmField var title: String = ""
    @SerializedName("subtitle") @Expose @JvmField var subtitle: String = ""
    @SerializedName("code") @Expose @JvmField var code: String = ""
    @SerializedName("price") @Expose @JvmField var price: String = ""
    /**
     * quantity and threshold arrive as doubles, but price and stock are strings, so comparing
     * quantity with stock needs a conversion first.
     */
    @SerializedName("quantity") @Expose @JvmField var quantity: Double = 0.0
    @SerializedName("stock") @Expose @JvmField var stock: String = ""
    @SerializedName("threshold") @Expose @JvmField var threshold: Double = 0.0
    @SerializedName("thumbnail") @Expose @JvmField var thumbnail: String = ""
    @SerializedName("imageUrl") @Expose @JvmField var imageUrl: String = ""
    @SerializedName("options") @Expose @JvmField var options: ArrayList<ItemOption> = ArrayList()
}
