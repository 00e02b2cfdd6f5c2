/*
 * Country data is mapped from JSON through Gson's exposed fields and passed between Android
 * components as a Parcelable. Writing and reading the parcel must follow the same field order. The
 * stores list holds further Country objects, so nested levels are parceled recursively through the
 * same CREATOR. The selected flag has no JSON mapping but still travels through the parcel.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Country() : BaseObservable(), Parcelable {
    @Expose
    @SerializedName("label_language")
    @JvmField var languageLabel = ""
    @Expose
    @SerializedName("id")
    @JvmField var countryId: String = ""
    @Expose
    @SerializedName("name")
    var countryName: String = ""
    @Expose
    @SerializedName("code")
    @JvmField var countryCode: String = ""
    @Expose
    @SerializedName("icon")
    var iconUrl = ""
    @Expose
    @SerializedName("stores")
    @JvmField var stores: java.util.ArrayList<Country?> = arrayListOf()

    @Bindable
    var selected = false

    override fun writeToParcel(parcel: Parcel?, p1: Int) {
        parcel?.writeString(languageLabel)
        parcel?.writeString(countryId)
        parcel?.writeString(countryName)
        parcel?.writeString(countryCode)
        parcel?.writeString(iconUrl)
        // Written as one byte, 1 for true and 0 for false. The reading constructor treats any
        // nonzero byte as true.
        parcel?.writeByte((if (selected) 1 else 0).toByte())
        parcel?.writeTypedList(stores)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // The label falls back to empty when null. A null id, name, code or icon makes the
        // assertions below throw.
        this.languageLabel = parcel.readString() ?: ""
        this.countryId = parcel.readString()!!
        this.countryName = parcel.readString()!!
        this.countryCode = parcel.readString()!!
        this.iconUrl = parcel.readString()!!
        this.selected = parcel.readByte() != 0.toByte()
        parcel.createTypedArrayList(CREATOR)?.let { stores.addAll(it) }
    }
}
