/*
 * A paged prescription list response adds a total count and the current prescriptions to the base
 * API response.
 */
package app.prescription.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrescriptionListResponse : ApiResponse() {
    @Expose
    @SerializedName("totalCount")
    var totalCount: Int = 0
    @Expose
    @SerializedName("prescription_list")
    @JvmField var prescriptions: ArrayList<Prescription> = arrayListOf()
}
