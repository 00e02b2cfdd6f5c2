/*
 * API response holding the search terms found under the "termList" key, or an empty list when the
 * key is absent.
 */
package app.model.dto

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TermListResponse : ApiResponse() {
    @Expose
    @SerializedName("termList")
    var termList = ArrayList<SearchTerm>()
}
