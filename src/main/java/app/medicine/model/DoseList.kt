/*
 * Gson response wrapper whose doses list, read from "doeses_list", stays empty when the key is
 * absent.
 */
package app.medicine.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DoseList : ApiResponse() {
    @Expose
    @SerializedName("doeses_list")
    var doses: ArrayList<DoseSchedule> = arrayListOf()
}
