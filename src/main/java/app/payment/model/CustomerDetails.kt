package app.payment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer of a placed order. The app reads none of its fields; it is only passed along with
 * the order result.
 */
class CustomerDetails() : Parcelable {
    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerDetails> {
            override fun createFromParcel(parcel: Parcel): CustomerDetails {
                return CustomerDetails(parcel)
            }

            override fun newArray(size: Int): Array<CustomerDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
