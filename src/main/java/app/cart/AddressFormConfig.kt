/*
 * Describes an address form sent by the server: which fields are shown and required, the prefix
 * and suffix choices, the address being edited, and the country, state and city data to pick from.
 * getCountryIndex and getRegionIndex turn the address's stored country and region into positions
 * in countryData and in that country's states, so pickers can be preselected. Setting stateChanged
 * notifies the hasStateData binding. isStateSelected exposes stateFlag as a bindable value, but
 * assigning stateFlag sends no notification.
 */
package app.cart

import androidx.databinding.Bindable
import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressFormConfig : ApiResponse() {

    //Config
    @SerializedName("isTelephoneVisible")
    @Expose
    @JvmField var telephoneVisible: Boolean = false

    @SerializedName("isTelephoneRequired")
    @Expose
    var telephoneRequired: Boolean = false

    @SerializedName("isFaxVisible")
    @Expose
    @JvmField var faxVisible: Boolean = false

    @SerializedName("isFaxRequired")
    @Expose
    var faxRequired: Boolean = false

    /**
     * Bindable getter over stateFlag. Because assigning stateFlag notifies nothing, bound views
     * see a new value only when some other notification refreshes the binding.
     */
    @Bindable
    fun isStateSelected(): Boolean {
        return this.stateFlag
    }

    var stateFlag: Boolean = false

    /**
     * Any assignment, even of the same value, fires notifyPropertyChanged for BR.hasStateData
     * rather than for a property of its own name.
     */
    var stateChanged: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(app.BR.hasStateData)
        }

    @SerializedName("isPrefixVisible")
    @Expose
    @JvmField var prefixVisible: Boolean = false

    @SerializedName("isPrefixRequired")
    @Expose
    var prefixRequired: Boolean = false

    @SerializedName("prefixHasOptions")
    @Expose
    @JvmField var prefixHasOptions: Boolean = false

    @SerializedName("isMiddlenameVisible")
    @Expose
    @JvmField var middlenameVisible: Boolean = false

    @SerializedName("isSuffixVisible")
    @Expose
    @JvmField var suffixVisible: Boolean = false

    @SerializedName("isSuffixRequired")
    @Expose
    var suffixRequired: Boolean = false

    @SerializedName("suffixHasOptions")
    @Expose
    @JvmField var suffixHasOptions: Boolean = false

    @SerializedName("allowToChooseState")
    @Expose
    var allowToChooseState: Boolean = false

    @SerializedName("isCityRequired")
    @Expose
    var cityRequired: Boolean = false

    @SerializedName("isCompanyVisible")
    @Expose
    @JvmField var companyVisible: Boolean = false

    @SerializedName("isCompanyRequired")
    @Expose
    var companyRequired: Boolean = false

    /**
     * Number of street input lines; stays 2 when the JSON omits it.
     */
    @SerializedName("streetLineCount")
    @Expose
    @JvmField var streetLineCount: Int = 2


    ////////

    @SerializedName("prefixOptions")
    @Expose
    var prefixOptions: ArrayList<String> = ArrayList()

    @SerializedName("suffixOptions")
    @Expose
    var suffixOptions: ArrayList<String> = ArrayList()

    /**
     * The address being edited; getCountryIndex and getRegionIndex read its countryId, regionId
     * and regionName.
     */
    @SerializedName("addressData")
    @Expose
    @JvmField var addressData: Address = Address()

    @SerializedName("countryData")
    @Expose
    var countryData: ArrayList<Country> = ArrayList()

    @SerializedName("defaultCountry")
    @Expose
    val defaultCountry: String = ""

    @SerializedName("prefixValue")
    @Expose
    var prefixValue: String = ""

    @SerializedName("firstName")
    @Expose
    var firstName: String = ""

    @SerializedName("lastName")
    @Expose
    var lastName: String = ""

    @SerializedName("suffixValue")
    @Expose
    var suffixValue: String = ""

    @SerializedName("cityData")
    @Expose
    var cityData: ArrayList<CityOption> = ArrayList()

    /**
     * Returns the position in countryData of the address's countryId, or of defaultCountry when
     * that countryId is blank. It returns 0 when nothing matches, when both ids are blank, or when
     * countryData is empty, so 0 also means the first country. Example: ids [US, DE, FR], blank
     * address countryId and defaultCountry FR give 2. A non-blank countryId GB gives 0 without
     * trying defaultCountry.
     */
    fun getCountryIndex(): Int {
        if (!addressData.countryId.isBlank()) {
            for (i in countryData.indices) {
                if (countryData[i].countryId == addressData.countryId) return i
            }
        } else if (!this.defaultCountry.isBlank()) {
            for (i in countryData.indices) {
                if (countryData[i].countryId== this.defaultCountry) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Returns an index into the matching country's states, not into countryData. A non-zero
     * regionId is matched by id only and regionName is ignored; otherwise a non-blank regionName
     * must equal a state name exactly. Example: countryId DE with region id 82 among DE states
     * [80, 81, 82] gives 2. No match gives 0, the same as the first state.
     */
    fun getRegionIndex(): Int {

        if (addressData.regionId != 0) {
            for (i in countryData.indices) {
                if (countryData[i].countryId == addressData.countryId) {
                    for (j in countryData[i].states.indices) {
                        if (countryData[i].states[j].regionId == addressData.regionId) {
                            return j
                        }
                    }
                }
            }
        } else if (!addressData.regionName.isBlank()) {
            for (i in countryData.indices) {
                if (countryData[i].countryId == addressData.countryId) {
                    for (j in countryData[i].states.indices) {
                        if (countryData[i].states[j].name == addressData.regionName) {
                            return j
                        }
                    }
                }
            }
        }

        return 0
    }
}
