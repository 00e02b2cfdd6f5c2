/*
 * Holds one invoice of an order, which Gson parses and which is passed between Android components
 * as a Parcelable. Its items are OrderItem values, whereas CreditMemo holds OrderItem2. The parcel
 * constructor reads the seven fields in the order writeToParcel writes them. A new field must go
 * in at the same position in both methods, or every later read picks up the wrong value.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Invoice() : Parcelable {
    @Expose
    @SerializedName("incrementId")
    @JvmField var incrementId = ""

    @Expose
    @SerializedName("items")
    var items = ArrayList<OrderItem>()

    /**
     * sku, price, qty and subTotal are kept as text, so a caller that computes with them has to
     * parse them first.
     */
    @Expose
    @SerializedName("sku")
    var sku = ""

    @Expose
    @SerializedName("price")
    var price = ""

    @Expose
    @SerializedName("qty")
    var qty = ""

    @Expose
    @SerializedName("subTotal")
    var subTotal = ""

    @Expose
    @SerializedName("totals")
    var totals = ArrayList<LabelledValue>()

    constructor(parcel: Parcel) : this() {
        incrementId = parcel.readString()!!
        // The items are rebuilt through OrderItem's Creator, which is the counterpart of
        // writeTypedList calling each element's own writeToParcel.
        items = parcel.createTypedArrayList(OrderItem)!!
        sku = parcel.readString()!!
        price = parcel.readString()!!
        qty = parcel.readString()!!
        subTotal = parcel.readString()!!
        totals = parcel.createTypedArrayList(LabelledValue)!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incrementId)
        parcel.writeTypedList(items)
        parcel.writeString(sku)
        parcel.writeString(price)
        parcel.writeString(qty)
        parcel.writeString(subTotal)
        // The totals go last, matching the final read in the parcel constructor.
        parcel.writeTypedList(totals)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android uses to recreate an
     * Invoice from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(parcel)
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }
}
