/*
 * Quantities for one order item, split into ordered, shipped, canceled and refunded. Each is kept
 * as a string exactly as the JSON gives it under capitalised keys. It is Parcelable so OrderItem
 * can nest it.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderQuantity() : Parcelable {
    @SerializedName("Ordered")  @Expose @JvmField var ordered: String = ""
    @SerializedName("Shipped")  @Expose var shipped: String = ""
    @SerializedName("Canceled") @Expose var canceled: String = ""
    @SerializedName("Refunded") @Expose var refunded: String = ""

    /**
     * Reads the four strings in write order; !! throws if any slot holds null.
     */
    constructor(parcel: Parcel) : this() {
        ordered = parcel.readString()!!
        shipped = parcel.readString()!!
        canceled = parcel.readString()!!
        refunded = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ordered)
        parcel.writeString(shipped)
        parcel.writeString(canceled)
        parcel.writeString(refunded)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderQuantity> {
        override fun createFromParcel(parcel: Parcel): OrderQuantity = OrderQuantity(parcel)
        override fun newArray(size: Int): Array<OrderQuantity?> = arrayOfNulls(size)
    }
}
