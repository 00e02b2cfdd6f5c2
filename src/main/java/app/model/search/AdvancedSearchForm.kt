package app.model.search

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The advanced search form. status is true when the form could be loaded.
 */
class AdvancedSearchForm : ApiResponse() {
    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
