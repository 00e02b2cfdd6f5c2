/*
 * Adds the full list of pick-up stores to the fields every ApiResponse reply carries.
 */
package app.model.item

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every pick-up store.
 */
class StoreList : ApiResponse() {
    @SerializedName("allStores")
    @Expose
    var allStores: ArrayList<Store> = ArrayList()
}
