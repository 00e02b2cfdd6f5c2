/*
 * A labelled product option whose value is a list of strings. It is parsed by Gson and is
 * parcelable, so it can travel inside OrderItem2.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemOption() : Parcelable {
    @Expose
    @SerializedName("label")
    var label = ""

    @Expose
    @SerializedName("value")
    var value = ArrayList<String>()

    constructor(parcel: Parcel) : this() {
        label = parcel.readString()!!
        // createStringArrayList pairs with writeStringList below, so an empty list writes a size
        // of zero and reads back as an empty list.
        value = parcel.createStringArrayList()!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeStringList(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator through the static CREATOR field when it rebuilds options nested
     * in an OrderItem2.
     */
    companion object CREATOR : Parcelable.Creator<ItemOption> {
        override fun createFromParcel(parcel: Parcel): ItemOption {
            return ItemOption(parcel)
        }

        override fun newArray(size: Int): Array<ItemOption?> {
            return arrayOfNulls(size)
        }
    }
}
