/*
 * Carries the customer profile form: server flags for which fields are visible and required,
 * option lists, and the customer's current values, all mapped by Gson from the annotated keys. The
 * unannotated fields are client-side state: the email and password change flags and the three
 * password inputs. Each visible flag is a @JvmField read as a raw Java field. Every required flag
 * is a plain Kotlin property reached through a generated getter such as getMobileRequired.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerFormConfig2 : ApiResponse() {
    //Config
    @SerializedName("isMobileVisible")
    @Expose
    @JvmField var mobileVisible: Boolean = false

    @SerializedName("isMobileRequired")
    @Expose
    var mobileRequired: Boolean = false

    @SerializedName("isNationalityVisible")
    @Expose
    @JvmField var nationalityVisible: Boolean = false

    @SerializedName("isNationalityRequired")
    @Expose
    var nationalityRequired: Boolean = false

    @SerializedName("isLoyaltyVisible")
    @Expose
    @JvmField var loyaltyVisible: Boolean = false

    @SerializedName("isLoyaltyRequired")
    @Expose
    var loyaltyRequired: Boolean = false

    /**
     * These have no serialization annotations, start false, and nothing in this class changes
     * them.
     */
    @JvmField var emailChanged: Boolean = false
    @JvmField var passwordChanged: Boolean = false

    //Config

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

    @SerializedName("isDOBVisible")
    @Expose
    @JvmField var dobVisible: Boolean = false

    @SerializedName("isDOBRequired")
    @Expose
    var dobRequired: Boolean = false

    @SerializedName("isTaxVisible")
    @Expose
    @JvmField var taxVisible: Boolean = false

    @SerializedName("isTaxRequired")
    @Expose
    var taxRequired: Boolean = false

    @SerializedName("isGenderVisible")
    @Expose
    @JvmField var genderVisible: Boolean = false

    @SerializedName("isGenderRequired")
    @Expose
    var genderRequired: Boolean = false

    /**
     * Integer gender code; 0 when the key is absent.
     */
    @SerializedName("genderValue")
    @Expose
    @JvmField var genderValue: Int = 0

    //Form Data

    @SerializedName("prefixOptions")
    @Expose
    var prefixOptions: ArrayList<String> = ArrayList()

    @SerializedName("suffixOptions")
    @Expose
    var suffixOptions: ArrayList<String> = ArrayList()

    @SerializedName("prefixValue")
    @Expose
    @JvmField var prefixValue: String = ""

    @SerializedName("middleName")
    @Expose
    @JvmField var middleName: String = ""

    @SerializedName("suffixValue")
    @Expose
    @JvmField var suffixValue: String = ""

    @SerializedName("DOBValue")
    @Expose
    @JvmField var dobValue: String = ""

    @SerializedName("taxValue")
    @Expose
    @JvmField var taxValue: String = ""

    @SerializedName("firstName")
    @Expose
    @JvmField var firstName: String = ""

    @SerializedName("lastName")
    @Expose
    @JvmField var lastName: String = ""

    @SerializedName("email")
    @Expose
    @JvmField var email: String = ""

    @SerializedName("dateFormat")
    @Expose
    @JvmField var dateFormat: String = ""

    @SerializedName("mobile")
    @Expose
    @JvmField var mobile: String = ""

    /**
     * Typed as a String, unlike the Boolean isSubscribed, so checks must compare its text.
     */
    @SerializedName("isSocial")
    @Expose
    @JvmField var isSocial: String = ""

    @SerializedName("loyaltyNo")
    @Expose
    @JvmField var loyaltyNo: String = ""

    /**
     * Nationality choices as LabelValue items; nationality below is a separate plain string.
     */
    @SerializedName("nationalityOptions")
    @Expose
    var nationalityOptions: ArrayList<LabelValue> = ArrayList()

    @SerializedName("nationality")
    @Expose
    @JvmField var nationality: String = ""

    /**
     * Kotlin keeps isSubscribed as the getter name and generates setSubscribed as the setter.
     */
    @SerializedName("isSubscribed")
    @Expose
    var isSubscribed: Boolean = false

    @JvmField var currentPassword: String = ""
    @JvmField var newPassword: String = ""
    @JvmField var confirmPassword: String = ""
}
