/*
 * Gson fills this store-finder reply through the SerializedName keys, on top of the ApiResponse
 * fields. countryList and cityList hold the filter choices and information holds the stores found.
 * The three lists are separate, and nothing here links a City to its Country.
 */
package app.model.item

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store finder's answer: the countries and cities to filter by, and the stores found.
 */
class StoreLocatorResponseData : ApiResponse() {
    @SerializedName("countryList")
    @Expose
    var countryList: ArrayList<Country> = ArrayList()

    @SerializedName("cityList")
    @Expose
    var cityList: ArrayList<City> = ArrayList()

    @SerializedName("information")
    @Expose
    var information: ArrayList<Information> = ArrayList()

    class Country {
        @SerializedName("country")
        @Expose
        var country: String = ""

        @SerializedName("countryCode")
        @Expose
        var countryCode: String = ""
    }

    /**
     * Because City's only constructor parameter has a default, Kotlin also emits a no-argument
     * constructor, so it can be built like the other classes.
     */
    class City(
        @SerializedName("city")
        @Expose
        var city: String = ""
    )

    /**
     * One store found. Latitude and longitude come as strings.
     */
    class Information {
        /**
         * name, location, phone and email are JvmFields that bindings read directly; latitude and
         * longitude stay properties reached through getters.
         */
        @SerializedName("name")
        @Expose
        @JvmField var name: String = ""

        @SerializedName("location")
        @Expose
        @JvmField var location: String = ""

        @SerializedName("latitude")
        @Expose
        var latitude: String = ""

        @SerializedName("longitude")
        @Expose
        var longitude: String = ""

        @SerializedName("phone")
        @Expose
        @JvmField var phone: String = ""

        @SerializedName("email")
        @Expose
        @JvmField var email: String = ""
    }
}
