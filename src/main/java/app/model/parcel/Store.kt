package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Store() : BaseObservable(), Parcelable {
    @Expose
    @SerializedName("id")
    var storeId: String = ""
    @Expose
    @SerializedName("name")
    var storeName: String = ""

    /**
     * Write order must match the Parcel constructor: id, then name.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(storeId)
        parcel.writeString(storeName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(parcel)
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id then name. Either one being null throws.
     */
    constructor(parcel: Parcel) : this() {
        this.storeId = parcel.readString()!!
        this.storeName = parcel.readString()!!
    }
}
