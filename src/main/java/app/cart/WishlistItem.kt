/*
 * One wishlist entry mapped by Gson, with price, availability and option data for display. qty is
 * the only field whose setter notifies data-binding observers.
 */
package app.cart

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WishlistItem : BaseObservable() {

    @SerializedName("id")
    @Expose
    @JvmField var itemId: String = ""

    @SerializedName("name")
    @Expose
    @JvmField var itemName: String = ""

    @SerializedName("description")
    @Expose
    @JvmField var description: String = ""

    @SerializedName("productId")
    @Expose
    @JvmField var productId: String = ""

    /**
     * Gson writes the backing field by reflection, so values from JSON bypass the setter and are
     * stored as sent.
     */
    @SerializedName("qty")
    @Expose
    var qty: String = ""
        set(value) {
            // Empty input becomes "0" and is notified. A negative number becomes "0" and returns
            // before notifying. Anything else is stored as given and notified. Examples: "" stores
            // "0", "-2" stores "0" silently, "3" stores "3". Non-numeric text such as "abc" makes
            // toInt throw NumberFormatException after the field already holds it.
            field = value;
            if(value.isEmpty()){
                field = "0"
            } else {
                if(value.toInt() < 0){
                    field = "0"
                    return;
                }
            }
            if(value.isNotEmpty()) field = value;
            notifyPropertyChanged(app.BR.qty)
        }

    @SerializedName("price")
    @Expose
    @JvmField var price: Double = 0.0

    @SerializedName("finalPrice")
    @Expose
    @JvmField var finalPrice: Double = 0.0

    @SerializedName("formattedPrice")
    @Expose
    @JvmField var formattedPrice: String = ""

    @SerializedName("formattedFinalPrice")
    @Expose
    @JvmField var formattedFinalPrice: String = ""

    @SerializedName("thumbNail")
    @Expose
    @JvmField var thumbnail: String = ""

    @SerializedName("dominantColor")
    @Expose
    @JvmField var dominantColor: String = ""

    @SerializedName("options")
    @Expose
    @JvmField var options: ArrayList<ItemOption> = ArrayList()

    @SerializedName("isInRange")
    @Expose
    @JvmField var inRange: Boolean = false

    @SerializedName("isAvailable")
    @Expose
    @JvmField var available: Boolean = false

    @SerializedName("availability")
    @Expose
    @JvmField var availability: String = ""
}
