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
    /** The website's stores, its default store first. */
    @Expose
    @SerializedName("stores")
    var stores: ArrayList<String> = ArrayList()

    /**
     * Write order must match the Parcel constructor: id, then name, then the stores.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(storeId)
        parcel.writeString(storeName)
        parcel.writeStringList(stores)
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
     * Reads id, name and the stores. A null id or name throws.
     */
    constructor(parcel: Parcel) : this() {
        this.storeId = parcel.readString()!!
        this.storeName = parcel.readString()!!
        parcel.readStringList(this.stores)
    }
}
