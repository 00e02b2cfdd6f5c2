/*
 * Holds one credit memo, which Gson fills from JSON through the serialized names and which travels
 * between Android components as a Parcelable. The parcel constructor reads incrementId, items and
 * totals in exactly the order writeToParcel writes them, so the two methods must change together.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditMemo() : Parcelable {
    @Expose
    @SerializedName("incrementId")
    @JvmField var incrementId = ""

    @Expose
    @SerializedName("items")
    var items = ArrayList<OrderItem2>()

    @Expose
    @SerializedName("totals")
    var totals = ArrayList<LabelledValue>()

    constructor(parcel: Parcel) : this() {
        incrementId = parcel.readString()!!
        items = parcel.createTypedArrayList(OrderItem2)!!
        totals = parcel.createTypedArrayList(LabelledValue)!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incrementId)
        parcel.writeTypedList(items)
        parcel.writeTypedList(totals)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild a CreditMemo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CreditMemo> {
        override fun createFromParcel(parcel: Parcel): CreditMemo {
            return CreditMemo(parcel)
        }

        override fun newArray(size: Int): Array<CreditMemo?> {
            return arrayOfNulls(size)
        }
    }
}
