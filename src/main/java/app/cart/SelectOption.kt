/*
 * Value/id pair used for addresses in AddressBook; the JSON "id" key fills optionId.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SelectOption {

    @SerializedName("value")
    @Expose
    @JvmField var value: String = ""

    @SerializedName("id")
    @Expose
    @JvmField var optionId: String = ""

}
