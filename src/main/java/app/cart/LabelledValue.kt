/*
 * A code, label, value and formatted value, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LabelledValue() : Parcelable {
    @SerializedName("code")           @Expose var code: String = ""
    @SerializedName("label")          @Expose @JvmField var label: String = ""
    @SerializedName("value")          @Expose var value: String = ""
    @SerializedName("formattedValue") @Expose @JvmField var formattedValue: String = ""

    /**
     * Reads the four strings in the same order writeToParcel writes them. Changing either order
     * without the other assigns values to the wrong fields, and !! throws if a null string sits at
     * any position.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()!!
        label = parcel.readString()!!
        value = parcel.readString()!!
        formattedValue = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeString(formattedValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LabelledValue> {
        override fun createFromParcel(parcel: Parcel): LabelledValue = LabelledValue(parcel)
        override fun newArray(size: Int): Array<LabelledValue?> = arrayOfNulls(size)
    }
}
