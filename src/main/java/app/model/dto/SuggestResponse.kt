package app.model.dto

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * API response whose suggestions sit under the JSON key "suggestProductArray" but are read through
 * suggestProducts.
 */
class SuggestResponse : ApiResponse() {
    @Expose
    @SerializedName("suggestProductArray")
    @JvmField val suggestProducts = SuggestProducts()

    /**
     * Read from the "unistProductId" key as spelled; it is a val, so only parsing sets it.
     */
    @Expose
    @SerializedName("unistProductId")
    val unistProductId = ""
}
