package app.model.search

import app.model.ApiResponse
import app.model.dto.FilterAttribute
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The advanced search form. status is true when the form could be loaded.
 */
class AdvancedSearchForm : ApiResponse() {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * The searchable attributes, in the order the form shows them.
     */
    @SerializedName("fieldList")
    @Expose
    var attributes: ArrayList<FilterAttribute> = ArrayList()
}
