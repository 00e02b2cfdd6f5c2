package app.cart

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Observable wishlist row. Only qty notifies bound views when it changes.
 */
class WishlistItem : BaseObservable() {

    @SerializedName("id")
    @Expose
    var itemId: String = ""

    @SerializedName("name")
    @Expose
    var itemName: String = ""

    @SerializedName("description")
    @Expose
    var description: String = ""

    @SerializedName("productId")
    @Expose
    var productId: String = ""

    @SerializedName("qty")
    @Expose
    var qty: String = ""
        set(value) {
            field = value;
            if(value.isEmpty()){
                field = "0"
            } else {
                // A negative quantity is stored as "0" and returns early, so no change
                // notification is sent. Text that is not an integer makes toInt() throw
                // NumberFormatException.
                if(value.toInt() < 0){
                    field = "0"
                    return;
                }
            }
            field = value;
            // Reached for any non-negative quantity, so "5" stays "5" and bound views refresh.
            notifyPropertyChanged(app.BR.qty)
        }

    @SerializedName("price")
    @Expose
    var price: Double = 0.0

    @SerializedName("finalPrice")
    @Expose
    var finalPrice: Double = 0.0

    @SerializedName("formattedPrice")
    @Expose
    var formattedPrice: String = ""

    @SerializedName("formattedFinalPrice")
    @Expose
    var formattedFinalPrice: String = ""

    @SerializedName("thumbNail")
    @Expose
    var thumbnail: String = ""

    @SerializedName("dominantColor")
    @Expose
    var dominantColor: String = ""

    @SerializedName("options")
    @Expose
    var options: ArrayList<ItemOption> = ArrayList()

    @SerializedName("isInRange")
    @Expose
    var inRange: Boolean = false

    @SerializedName("isAvailable")
    @Expose
    var available: Boolean = false

    @SerializedName("availability")
    @Expose
    var availability: String = ""
}
