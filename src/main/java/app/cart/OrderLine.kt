/*
 * One line of an order or tracking response: product id, name, sku, quantity as a single string,
 * and ItemOption entries. It is read by Gson and passed around as a Parcelable. Unlike OrderItem,
 * its quantity is not broken down by state.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderLine() : Parcelable {
    @SerializedName("productId") @Expose var productId: String = ""
    @SerializedName("name")      @Expose @JvmField var name: String = ""
    @SerializedName("sku")       @Expose var sku: String = ""
    @SerializedName("qty")       @Expose @JvmField var qty: String = ""
    @SerializedName("option")    @Expose var option: ArrayList<ItemOption> = ArrayList()

    /**
     * Mirrors writeToParcel: four strings, then the typed option list built with
     * ItemOption.CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        productId = parcel.readString()!!
        name = parcel.readString()!!
        sku = parcel.readString()!!
        qty = parcel.readString()!!
        option = parcel.createTypedArrayList(ItemOption.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(qty)
        parcel.writeTypedList(option)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderLine> {
        override fun createFromParcel(parcel: Parcel): OrderLine = OrderLine(parcel)
        override fun newArray(size: Int): Array<OrderLine?> = arrayOfNulls(size)
    }
}
