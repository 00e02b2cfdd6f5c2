package app.model.cart

import androidx.databinding.BaseObservable
import app.cart.ItemOption
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One line of the cart as the cart screen shows it. Not app.cart.CartItem, which is an order
 * line. The bindings read the fields directly.
 */
class CartItem : BaseObservable() {
    @SerializedName("itemId") @Expose @JvmField var itemId: String = ""
    @SerializedName("productId") @Expose @JvmField var productId: String = ""
    @SerializedName("parentId") @Expose @JvmField var parentId: String = ""
    @SerializedName("name") @Expose @JvmField var name: String = ""
    @SerializedName("sku") @Expose @JvmField var sku: String = ""
    @SerializedName("type") @Expose @JvmField var type: String = ""
    @SerializedName("productType") @Expose @JvmField var productType: String = ""
    @SerializedName("subtitle") @Expose @JvmField var subtitle: String = ""
    @SerializedName("thumbNail") @Expose @JvmField var image: String = ""
    @SerializedName("dominantColor") @Expose @JvmField var placeholder: String = ""
    @SerializedName("price") @Expose @JvmField var price: String = ""
    @SerializedName("qty") @Expose @JvmField var qty: String = ""
    @SerializedName("regularPrice") @Expose @JvmField var regularPrice: Double = 0.0
    @SerializedName("specialPrice") @Expose @JvmField var specialPrice: Double = 0.0
    @SerializedName("specialPriceActive") @Expose @JvmField var specialPriceActive: Boolean = false
    @SerializedName("subTotal") @Expose @JvmField var total: String = ""
    @SerializedName("stockStatus") @Expose @JvmField var stockStatus: String = ""
    @SerializedName("stockQty") @Expose @JvmField var stockQty: Double = 0.0
    @SerializedName("lowStockThreshold") @Expose @JvmField var lowStockThreshold: Double = 0.0
    @SerializedName("detailsAvailable") @Expose @JvmField var detailsAvailable: Boolean = false
    @SerializedName("options") @Expose @JvmField var options: ArrayList<ItemOption> = ArrayList()
    @SerializedName("messages") @Expose @JvmField var messages: ArrayList<CartMessage> = ArrayList()

    /** False when the requested quantity is not in stock; such a line must be updated before checkout. */
    @SerializedName("isAvailable") @Expose @JvmField var isAvailable: Boolean = true

    /** The adapter's name for the options: the one list the binding shows the table from. */
    val optionItems: ArrayList<ItemOption>
        get() = options

    val needsUpdate: Boolean
        get() = !isAvailable

    /** A quantity picked for this line; the row shows it at once. */
    fun setQty(qty: String) {
        this.qty = qty
        notifyChange()
    }
}
