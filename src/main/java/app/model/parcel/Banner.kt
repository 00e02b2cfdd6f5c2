/*
 * Banner model that Gson fills from JSON and that also travels between Android components as a
 * Parcelable. writeToParcel flattens the six strings and then the isBrand flag into a Parcel. The
 * Parcel constructor rebuilds them in the same order, and the static CREATOR is what the platform
 * uses to call that constructor. The no-arg constructor is the one used for plain creation and
 * JSON parsing.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Banner : Parcelable {
    @Expose
    @SerializedName("isBrand")
    var isBrand = false

    @Expose
    @SerializedName("url")
    @JvmField var url = ""

    @Expose
    @SerializedName("dominantColor")
    @JvmField var dominantColor = ""

    @Expose
    @SerializedName("title")
    var title = ""

    @Expose
    @SerializedName("bannerType")
    @JvmField var bannerType = ""

    @Expose
    @SerializedName("id")
    @JvmField var id = ""

    @Expose
    @SerializedName("name")
    @JvmField var name = ""

    /**
     * Keeps a no-argument constructor alongside the Parcel one, so the class can still be built
     * with no arguments.
     */
    constructor() {}

    /**
     * The Parcel constructor below reads these values back one by one. This write order must
     * match that read order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(url)
        parcel.writeString(dominantColor)
        parcel.writeString(title)
        parcel.writeString(bannerType)
        parcel.writeString(id)
        parcel.writeString(name)
        // The boolean is stored as a byte: 1 for true, 0 for false. It comes last, after all six
        // strings.
        parcel.writeByte(if (isBrand) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each !! throws if the parcel holds a null string. The write side always writes these
     * non-null fields, so a parcel made by writeToParcel never holds one.
     */
    constructor(parcel: Parcel) {
        url = parcel.readString()!!
        dominantColor = parcel.readString()!!
        title = parcel.readString()!!
        bannerType = parcel.readString()!!
        id = parcel.readString()!!
        name = parcel.readString()!!
        // Any byte other than 0 counts as true, so the 1 written for isBrand reads back as true.
        isBrand = parcel.readByte().toInt() != 0
    }

    class BannerCreator : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; the platform fills it when
         * it unparcels arrays.
         */
        override fun newArray(i: Int): Array<Banner?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BannerCreator()
    }
}
