/*
 * A checkout address entry that Gson fills from the reply and that travels between screens as a
 * Parcelable. A data binding watches it through BaseObservable. The Parcel constructor and
 * writeToParcel must agree field by field. Only the selected flag notifies the binding, through
 * setSelected. Android rebuilds instances through CREATOR.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import app.BR
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One address to choose from at checkout. Not app.cart.Address, the customer's postal address.
 * An id or key containing "new" stands for an address not yet saved; an addressId of "0" for no
 * address chosen.
 */
class Address() : BaseObservable(), Parcelable {
    @SerializedName("id") @Expose @JvmField var id: String = ""
    @SerializedName("key") @Expose @JvmField var key: String = ""
    @SerializedName("label") @Expose @JvmField var label: String = ""
    @SerializedName("addressId") @Expose @JvmField var addressId: String = "0"
    @SerializedName("addressType") @Expose @JvmField var addressType: String = ""
    @SerializedName("details") @Expose @JvmField var details: String = ""
    @SerializedName("formattedAddress") @Expose @JvmField var formattedAddress: String = ""
    @SerializedName("default") @Expose @JvmField var defaultValue: Boolean = false
    /**
     * The UI's chosen state; unlike the fields above it has no SerializedName or Expose, yet it is
     * parcelled with them.
     */
    @JvmField var selected: Boolean = false

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * needs the same change on both sides, or every later value is read into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        key = parcel.readString()!!
        label = parcel.readString()!!
        addressId = parcel.readString()!!
        addressType = parcel.readString()!!
        details = parcel.readString()!!
        formattedAddress = parcel.readString()!!
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        defaultValue = parcel.readByte() != 0.toByte()
        selected = parcel.readByte() != 0.toByte()
    }

    /**
     * Goes through notifyPropertyChanged so views bound to BR.selected redraw; assigning the field
     * directly would leave them stale.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
        notifyPropertyChanged(BR.selected)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(addressId)
        parcel.writeString(addressType)
        parcel.writeString(details)
        parcel.writeString(formattedAddress)
        parcel.writeByte(if (defaultValue) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * JvmField makes CREATOR a static field, which is what Android looks up when it rebuilds an
     * Address from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(parcel)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
