/*
 * One purchased item as Gson reads it: identifiers, name, image and colour, price strings,
 * per-state quantities in an OrderQuantity, a return flag and a list of ItemOption entries. It is
 * Parcelable, and the secondary constructor reads exactly the sequence writeToParcel writes. A
 * field added to one must therefore be added to the other at the same position.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderItem() : Parcelable {
    @SerializedName("productId") @Expose @JvmField var productId: String = ""
    @SerializedName("name")      @Expose @JvmField var name: String = ""
    @SerializedName("sku")       @Expose var sku: String = ""
    @SerializedName("image")     @Expose @JvmField var image: String = ""
    @SerializedName("dominantColor") @Expose @JvmField var dominantColor: String = ""
    @SerializedName("price")     @Expose @JvmField var price: String = ""
    @SerializedName("qty")       @Expose @JvmField var qty: OrderQuantity = OrderQuantity()
    @SerializedName("subTotal")  @Expose @JvmField var subTotal: String = ""
    @SerializedName("order_item_id") @Expose @JvmField var orderItemId: String = ""
    @SerializedName("canReturn") @Expose @JvmField var canReturn: Boolean = false
    @SerializedName("option")    @Expose @JvmField var option: ArrayList<ItemOption> = ArrayList()

    constructor(parcel: Parcel) : this() {
        productId = parcel.readString()!!
        name = parcel.readString()!!
        sku = parcel.readString()!!
        image = parcel.readString()!!
        dominantColor = parcel.readString()!!
        price = parcel.readString()!!
        // writeParcelable records the nested object's class, so reading it back needs a class
        // loader that can find OrderQuantity. The !! throws if null was stored.
        qty = parcel.readParcelable<OrderQuantity>(OrderQuantity::class.java.classLoader)!!
        subTotal = parcel.readString()!!
        orderItemId = parcel.readString()!!
        // The Boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        canReturn = parcel.readByte() != 0.toByte()
        option = parcel.createTypedArrayList(ItemOption.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(image)
        parcel.writeString(dominantColor)
        parcel.writeString(price)
        parcel.writeParcelable(qty, flags)
        parcel.writeString(subTotal)
        parcel.writeString(orderItemId)
        parcel.writeByte(if (canReturn) 1 else 0)
        parcel.writeTypedList(option)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem = OrderItem(parcel)
        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }
}
