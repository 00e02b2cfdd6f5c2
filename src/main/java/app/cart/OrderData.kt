/*
 * Holds an order's line items and labelled totals. Gson parses it, and it is parcelled as the
 * orderData part of an Order. The two lists are written one after the other and read back in the
 * same order, items first.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderData() : Parcelable {
    @Expose
    @SerializedName("itemList")
    var itemList = ArrayList<OrderItem>()

    @Expose
    @SerializedName("totals")
    var totals = ArrayList<LabelledValue>()

    constructor(parcel: Parcel) : this() {
        // An empty list is written with a size of zero and read back as an empty list, so an order
        // with no items still round-trips.
        itemList = parcel.createTypedArrayList(OrderItem)!!
        totals = parcel.createTypedArrayList(LabelledValue)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(itemList)
        parcel.writeTypedList(totals)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order's parcel constructor reaches this Creator through readParcelable, using OrderData's
     * class loader.
     */
    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            return OrderData(parcel)
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
