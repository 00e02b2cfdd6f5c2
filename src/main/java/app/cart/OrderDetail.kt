/*
 * An order's increment id and its list of OrderLine entries, parsed by Gson and made Parcelable so
 * the whole order can be put into a Parcel.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDetail() : Parcelable {
    @SerializedName("incrementId") @Expose var incrementId: String = ""
    @SerializedName("items")       @Expose var items: ArrayList<OrderLine> = ArrayList()

    /**
     * The list is rebuilt through OrderLine.CREATOR to match writeTypedList in writeToParcel. Both
     * sides must keep the string first and the list second.
     */
    constructor(parcel: Parcel) : this() {
        incrementId = parcel.readString()!!
        items = parcel.createTypedArrayList(OrderLine.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incrementId)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(parcel: Parcel): OrderDetail = OrderDetail(parcel)
        override fun newArray(size: Int): Array<OrderDetail?> = arrayOfNulls(size)
    }
}
