/*
 * Holds one postal address that Gson fills from JSON and that Android passes between components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because
 * the constructor reads values back by position. CREATOR is what Android calls to rebuild an
 * instance. getFormattedAddress joins the fields into one display block with <br/> tags. Only
 * region tells data-binding observers when it changes; the other fields change silently.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Address() : BaseObservable(), Parcelable {

    @SerializedName("entity_id")
    @Expose
    var entityId: String = ""

    @SerializedName("entity_type_id")
    @Expose
    var entityTypeId: String = ""

    @SerializedName("attribute_set_id")
    @Expose
    var attributeSetId: String = ""

    @SerializedName("increment_id")
    @Expose
    var incrementId: String = ""

    @SerializedName("parent_id")
    @Expose
    var parentId: String = ""

    @SerializedName("created_at")
    @Expose
    var createdAt: String = ""

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String = ""

    @SerializedName("is_active")
    @Expose
    var isActive: String = ""

    @SerializedName("isDefaultBilling")
    @Expose
    @JvmField var isDefaultBilling: Boolean = false

    @SerializedName("isDefaultShipping")
    @Expose
    @JvmField var isDefaultShipping: Boolean = false

    @SerializedName("prefix")
    @Expose
    @JvmField var prefix: String = ""

    /**
     * Gson accepts the lowercase key or the camel-case alternate for each name part. These three
     * fields are nullable, unlike the other strings, so the Parcel constructor reads them without
     * !!.
     */
    @SerializedName(value = "firstname", alternate = ["firstName"])
    @Expose
    @JvmField var firstName: String? = ""

    @SerializedName(value = "middlename", alternate = ["middleName"])
    @Expose
    @JvmField var middleName: String? = ""

    @SerializedName(value = "lastname", alternate = ["lastName"])
    @Expose
    @JvmField var lastName: String? = ""

    @SerializedName("suffix")
    @Expose
    @JvmField var suffix: String = ""

    @SerializedName("company")
    @Expose
    @JvmField var company: String = ""

    @SerializedName("email")
    @Expose
    @JvmField var email: String = ""

    @SerializedName("city")
    @Expose
    var city: String = ""

    @SerializedName("country_id")
    @Expose
    var countryId: String = ""

    /**
     * Has no serialization annotations. It travels through the Parcel and is the country line
     * printed by getFormattedAddress.
     */
    var countryName: String = ""

    /**
     * The setter calls notifyPropertyChanged(BR.region) so bound views refresh. Assignments in the
     * Parcel constructor also go through it.
     */
    @SerializedName("region")
    @Expose
    var region: String = ""
        set(value) {
            field = value; notifyPropertyChanged(app.BR.region)
        }

    @SerializedName("postcode")
    @Expose
    @JvmField var postcode: String = ""

    @SerializedName("telephone")
    @Expose
    @JvmField var telephone: String = ""

    @SerializedName("fax")
    @Expose
    @JvmField var fax: String = ""

    @SerializedName("region_id")
    @Expose
    var regionId: Int = 0

    /**
     * Holds one entry per street line. The 4 is only the initial capacity, so the list starts
     * empty, and getFormattedAddress skips blank entries.
     */
    @SerializedName("street")
    @Expose
    @JvmField var street: ArrayList<String> = ArrayList(4)

    /**
     * Used only as a display fallback: getFormattedAddress prints it when region is blank.
     */
    var regionName: String = ""

    var extraFlag: Boolean = false

    /**
     * Returns an empty string when firstName is null or empty, whatever else is set. Otherwise it
     * writes the name parts, each non-blank street line, city and region, postcode, country name,
     * and a "T:" line when telephone is non-blank. Example: firstName Ann, lastName Lee, street
     * ["1 Main St", ""], city Oslo, region blank, regionName East, postcode 0150, countryName
     * Norway gives "Ann  Lee  <br/>1 Main St <br/>Oslo, East, 0150 <br/>Norway <br/>". The double
     * spaces come from the empty middle name and suffix.
     */
    fun getFormattedAddress(): String {
        val address: StringBuilder = StringBuilder()

        if (!this.firstName.isNullOrEmpty()) {
            address.append(prefix + " " + firstName + " " + middleName + " " + lastName + " " + suffix + " <br/>")

            for (addr in this.street) {
                if (addr.isBlank().not())
                    address.append(addr + " <br/>")
            }
            // City and region each end in ", " so the postcode follows on the same line. Region
            // wins over regionName when both are set.
            if (this.city.isBlank().not()) address.append(city + ", ")
            if (this.region.isBlank().not()) address.append(region + ", ")
            else if (this.regionName.isBlank().not()) address.append(this.regionName + ", ")

            address.append(postcode + " <br/>")
            address.append(this.countryName + " <br/>")
            if (this.telephone.isBlank().not()) {
                address.append("T: " + telephone)
            }
        }

        // trim drops the leading space that an empty prefix leaves.
        return address.toString().trim()
    }

    /**
     * This write order is a contract with the Parcel constructor: adding or moving a write without
     * the matching read shifts every later value. Each Boolean goes out as one byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isDefaultBilling) 1 else 0)
        parcel.writeByte(if (isDefaultShipping) 1 else 0)
        parcel.writeString(entityId)
        parcel.writeString(entityTypeId)
        parcel.writeString(attributeSetId)
        parcel.writeString(incrementId)
        parcel.writeString(parentId)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(isActive)
        parcel.writeString(prefix)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        parcel.writeString(suffix)
        parcel.writeString(company)
        parcel.writeString(email)
        parcel.writeString(city)
        parcel.writeString(countryId)
        parcel.writeString(countryName)
        parcel.writeString(region)
        parcel.writeString(postcode)
        parcel.writeString(telephone)
        parcel.writeString(fax)
        parcel.writeInt(regionId)
        parcel.writeStringList(street)
        parcel.writeString(regionName)
        parcel.writeByte(if (extraFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        isDefaultBilling = parcel.readByte() != 0.toByte()
        isDefaultShipping = parcel.readByte() != 0.toByte()
        // !! throws NullPointerException if the Parcel holds null for that string.
        entityId = parcel.readString()!!
        entityTypeId = parcel.readString()!!
        attributeSetId = parcel.readString()!!
        incrementId = parcel.readString()!!
        parentId = parcel.readString()!!
        createdAt = parcel.readString()!!
        updatedAt = parcel.readString()!!
        isActive = parcel.readString()!!
        prefix = parcel.readString()!!
        firstName = parcel.readString()
        middleName = parcel.readString()
        lastName = parcel.readString()
        suffix = parcel.readString()!!
        company = parcel.readString()!!
        email = parcel.readString()!!
        city = parcel.readString()!!
        countryId = parcel.readString()!!
        countryName = parcel.readString()!!
        region = parcel.readString()!!
        postcode = parcel.readString()!!
        telephone = parcel.readString()!!
        fax = parcel.readString()!!
        regionId = parcel.readInt()
        street = parcel.createStringArrayList()!!
        regionName = parcel.readString()!!
        extraFlag = parcel.readByte() != 0.toByte()
    }

    /**
     * Declared as a companion named CREATOR so Android finds the static CREATOR field it needs to
     * unparcel Address. newArray returns nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
