/*
 * One shipment tracking record with id, carrier, title and number, parsed by Gson and made
 * Parcelable so it can be written to a Parcel.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TrackingInfo() : Parcelable {
    @SerializedName("id")      @Expose var id: String = ""
    @SerializedName("carrier") @Expose var carrier: String = ""
    @SerializedName("title")   @Expose @JvmField var title: String = ""
    @SerializedName("number")  @Expose @JvmField var number: String = ""

    /**
     * Reads the strings in the order writeToParcel writes them; !! throws if any slot holds null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        carrier = parcel.readString()!!
        title = parcel.readString()!!
        number = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(carrier)
        parcel.writeString(title)
        parcel.writeString(number)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrackingInfo> {
        override fun createFromParcel(parcel: Parcel): TrackingInfo = TrackingInfo(parcel)
        override fun newArray(size: Int): Array<TrackingInfo?> = arrayOfNulls(size)
    }
}
