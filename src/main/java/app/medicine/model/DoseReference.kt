/*
 * Gson response wrapper carrying one dose identifier from "does_id", an empty string until set.
 */
package app.medicine.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DoseReference : ApiResponse() {
    @Expose
    @SerializedName("does_id")
    var doesId: String = ""
}
