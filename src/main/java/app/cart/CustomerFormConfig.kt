/*
 * Holds the server's rules for a customer details form, read by Gson into an ApiResponse subclass.
 * Each field has visibility and required flags, and prefix, suffix and nationality also get option
 * lists; a date format comes with them. Every flag defaults to false, so a key missing from the
 * JSON leaves that field hidden and optional, and the lists start empty rather than null. A second
 * group of fields has no serialization annotations, and app code fills it with display labels,
 * counts and a social-login marker.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerFormConfig : ApiResponse() {

    // ── Toggle flags ─────────────────────────────────────────────────────────

    @SerializedName("isLoyaltyRequired")   @Expose var isLoyaltyRequired: Boolean = false

    /**
     * Prefix has three independent flags: whether it shows, whether it is required, and whether it
     * uses prefixOptions. Suffix below follows the same pattern.
     */
    @SerializedName("isPrefixVisible")     @Expose var isPrefixVisible: Boolean = false
    @SerializedName("isPrefixRequired")    @Expose var isPrefixRequired: Boolean = false
    @SerializedName("prefixHasOptions")    @Expose var prefixHasOptions: Boolean = false

    /**
     * Middle name has only a visibility flag and no required counterpart from the server.
     */
    @SerializedName("isMiddlenameVisible") @Expose var isMiddlenameVisible: Boolean = false

    @SerializedName("isSuffixVisible")     @Expose var isSuffixVisible: Boolean = false
    @SerializedName("isSuffixRequired")    @Expose var isSuffixRequired: Boolean = false
    @SerializedName("suffixHasOptions")    @Expose var suffixHasOptions: Boolean = false

    @SerializedName("isDOBVisible")        @Expose var isDOBVisible: Boolean = false
    @SerializedName("isDOBRequired")       @Expose var isDOBRequired: Boolean = false

    @SerializedName("isTaxVisible")        @Expose var isTaxVisible: Boolean = false
    @SerializedName("isTaxRequired")       @Expose var isTaxRequired: Boolean = false

    @SerializedName("isGenderVisible")     @Expose var isGenderVisible: Boolean = false
    @SerializedName("isGenderRequired")    @Expose var isGenderRequired: Boolean = false

    @SerializedName("isMobileVisible")     @Expose var isMobileVisible: Boolean = false
    @SerializedName("isMobileRequired")    @Expose var isMobileRequired: Boolean = false

    @SerializedName("isNationalityVisible") @Expose var isNationalityVisible: Boolean = false
    @SerializedName("isNationalityRequired")@Expose var isNationalityRequired: Boolean = false

    @SerializedName("isLoyaltyVisible")    @Expose var isLoyaltyVisible: Boolean = false

    // ── Option lists & date format ────────────────────────────────────────────
    @SerializedName("prefixOptions")      @Expose var prefixOptions: ArrayList<String> = ArrayList()
    @SerializedName("suffixOptions")      @Expose var suffixOptions: ArrayList<String> = ArrayList()
    @SerializedName("dateFormat")         @Expose var dateFormat: String = ""
    @SerializedName("nationalityOptions") @Expose var nationalityOptions: ArrayList<LabelValue> = ArrayList()

    // ── Not from API ──────────────────────────────────────────────────────────
    var prefixLabel: String = ""
    var firstNameLabel: String = ""
    var middleNameLabel: String = ""
    var lastNameLabel: String = ""
    var suffixLabel: String = ""
    var dobLabel: String = ""
    var genderLabel: String = ""
    var mobileLabel: String = ""
    var taxLabel: String = ""
    var nationalityLabel: String = ""
    var loyaltyLabel: String = ""
    var emailLabel: String = ""
    var passwordLabel: String = ""
    var addressLabel: String = ""

    var prefixCount: Int = 0
    var suffixCount: Int = 0

    /**
     * 1 when the form was filled from a social login (Google or Facebook), else 0.
     */
    var socialLogin: Int = 0
}
