package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import app.model.ApiResponse
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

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
     * The customer's full address shown on the payment step (the one the address screen edits);
     * the address screen's result replaces it.
     */
    @SerializedName("selectedAddress") @Expose @JvmField var selectedAddress: app.cart.Address = app.cart.Address()
    @SerializedName("billingAddress") @Expose @JvmField var billingAddress: Address = Address()

    /**
     * False for a virtual cart: its address is the customer's stored one and cannot be changed.
     */
    @JvmField var editable: Boolean = true

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    /**
     * Set when the stored address has no name yet and a "new" entry stands for it in addresses.
     */
    @JvmField var isAddingNewAddress: Boolean = false

    /**
     * Set once a new address has been added to addresses on the payment step.
     */
    @JvmField var isAddressChanged: Boolean = false

    /**
     * True when the order goes ahead without a chosen billing address; otherwise placing it
     * needs one (billingAddress.addressId other than "0").
     */
    @JvmField var isNonCod: Boolean = false

    /**
     * The address state as the JSON placeOrder sends as its payment data.
     */
    fun toJson(): JSONObject = JSONObject(Gson().toJson(this))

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
        selectedAddress = parcel.readParcelable(app.cart.Address::class.java.classLoader)!!
        billingAddress = parcel.readParcelable(Address::class.java.classLoader)!!
        isAddressChanged = parcel.readByte() != 0.toByte()
        editable = parcel.readByte() != 0.toByte()
        isNonCod = parcel.readByte() != 0.toByte()
        isAddingNewAddress = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(addresses)
        parcel.writeParcelable(shippingAddress, flags)
        parcel.writeString(shippingMethod)
        parcel.writeByte(if (storePickup.get() == true) 1 else 0)
        parcel.writeByte(if (checked) 1 else 0)
        parcel.writeParcelable(selectedAddress, flags)
        parcel.writeParcelable(billingAddress, flags)
        parcel.writeByte(if (isAddressChanged) 1 else 0)
        parcel.writeByte(if (editable) 1 else 0)
        parcel.writeByte(if (isNonCod) 1 else 0)
        parcel.writeByte(if (isAddingNewAddress) 1 else 0)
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
