package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The shipping step of checkout: the addresses to choose from, the one shipped to, the shipping
 * method and whether the order is picked up in a store. The bindings read the fields directly.
 */
class CheckoutData() : ApiResponse(), Parcelable {
    @SerializedName("addresses") @Expose @JvmField var addresses: ArrayList<Address> = ArrayList()
    @SerializedName("shippingAddress") @Expose @JvmField var shippingAddress: Address = Address()
    @SerializedName("shippingMethod") @Expose @JvmField var shippingMethod: String = ""
    @JvmField var storePickup: ObservableField<Boolean> = ObservableField(false)

    /**
     * The state of the checkout's switch, written back by the binding.
     */
    var checked: Boolean = false

    constructor(parcel: Parcel) : this() {
        addresses = parcel.createTypedArrayList(Address.CREATOR)!!
        shippingAddress = parcel.readParcelable(Address::class.java.classLoader)!!
        shippingMethod = parcel.readString()!!
        storePickup.set(parcel.readByte() != 0.toByte())
        checked = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(addresses)
        parcel.writeParcelable(shippingAddress, flags)
        parcel.writeString(shippingMethod)
        parcel.writeByte(if (storePickup.get() == true) 1 else 0)
        parcel.writeByte(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutData> {
            override fun createFromParcel(parcel: Parcel): CheckoutData {
                return CheckoutData(parcel)
            }

            override fun newArray(size: Int): Array<CheckoutData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
