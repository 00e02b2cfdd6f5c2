/*
 * Describes one cart line with Gson field names and Android Parcel support. writeToParcel and the
 * parcel constructor must keep the same field order, because Parcel reads values back by position.
 * The CREATOR companion rebuilds items through that constructor.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartItem() : Parcelable {

    @Expose
    @SerializedName("productId")
    var productId: String = ""

    @Expose
    @SerializedName("name")
    @JvmField var name: String = ""

    @Expose
    @SerializedName("sku")
    var sku: String = ""

    @Expose
    @SerializedName("qty")
    @JvmField var qty: String = ""

    @Expose
    @SerializedName("price")
    @JvmField var price: String = ""

    @Expose
    @SerializedName("subTotal")
    @JvmField var subTotal: String = ""

    /**
     * Serialized under the key option, not options.
     */
    @Expose
    @SerializedName("option")
    @JvmField var options: ArrayList<ItemOption> = ArrayList()

    /**
     * Each !! throws if the parcel holds null at that position, so every string written must be
     * non-null, which the non-null property types ensure.
     */
    constructor(parcel: Parcel) : this() {
        productId = parcel.readString()!!
        name = parcel.readString()!!
        sku = parcel.readString()!!
        qty = parcel.readString()!!
        price = parcel.readString()!!
        subTotal = parcel.readString()!!
        options = parcel.createTypedArrayList(ItemOption.CREATOR)!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(qty)
        parcel.writeString(price)
        parcel.writeString(subTotal)
        parcel.writeTypedList(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            return CartItem(parcel)
        }

        /**
         * arrayOfNulls returns size empty slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
