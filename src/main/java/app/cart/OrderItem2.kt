/*
 * A line item as held in CreditMemo's items list, with product details, quantity, options and
 * money amounts, all as strings. It has only a Parcel constructor. Its init block fills every
 * field from the parcel, and writeToParcel writes the same fields in the same order. The options
 * list is nested, and each ItemOption is written and rebuilt through its own parcel methods.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderItem2(parcel: Parcel) : Parcelable {

    @Expose
    @SerializedName("productId")
    var productId = ""

    @Expose
    @SerializedName("name")
    var name = ""

    @Expose
    @SerializedName("sku")
    var sku = ""

    @Expose
    @SerializedName("qty")
    var qty = ""

    @Expose
    @SerializedName("option")
    var option = ArrayList<ItemOption>()

    @Expose
    @SerializedName("price")
    var price = ""

    @Expose
    @SerializedName("subTotal")
    var subTotal = ""

    @Expose
    @SerializedName("discountAmount")
    var discountAmount = ""

    @Expose
    @SerializedName("rowTotal")
    var rowTotal = ""

    /**
     * The init block must stay below all property declarations. Kotlin runs initializers top to
     * bottom, so a property declared after this block would reset the value just read from the
     * parcel.
     */
    init {
        productId = parcel.readString()!!
        name = parcel.readString()!!
        sku = parcel.readString()!!
        qty = parcel.readString()!!
        // option is read between qty and price, mirroring writeToParcel, and each entry is rebuilt
        // through ItemOption's Creator.
        option = parcel.createTypedArrayList(ItemOption)!!
        price = parcel.readString()!!
        subTotal = parcel.readString()!!
        discountAmount = parcel.readString()!!
        rowTotal = parcel.readString()!!
    }

    /**
     * A field added here must be read at the same position in the init block, or price, subTotal,
     * discountAmount and rowTotal would each receive a neighbour's value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(qty)
        parcel.writeTypedList(option)
        parcel.writeString(price)
        parcel.writeString(subTotal)
        parcel.writeString(discountAmount)
        parcel.writeString(rowTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createTypedArrayList in CreditMemo uses this Creator to rebuild each item, and the Creator
     * calls the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<OrderItem2> {
        override fun createFromParcel(parcel: Parcel): OrderItem2 {
            return OrderItem2(parcel)
        }

        override fun newArray(size: Int): Array<OrderItem2?> {
            return arrayOfNulls(size)
        }
    }
}
