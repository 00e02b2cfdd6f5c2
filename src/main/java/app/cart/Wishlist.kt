/*
 * Wishlist reply from the API, with two ways to turn its items back into JSON.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

class Wishlist : ApiResponse() {

    @SerializedName("totalCount")
    @Expose
    var totalCount: Int = 0

    @SerializedName("wishList")
    @Expose
    var wishList: ArrayList<WishlistItem> = ArrayList()

    /**
     * Maps each itemId to its qty string. A repeated itemId keeps only the last qty, so items (A,
     * "2") and (A, "5") give {"A":"5"}.
     */
    fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()

        for(item in this.wishList){
            jsonObject.put(item.itemId, item.qty)
        }

        return jsonObject;
    }

    /**
     * Keeps every item, duplicates included, as {id, description, qty} objects in list order.
     */
    fun toJsonArray(): JSONArray {
        val jsonArray = JSONArray()

        for(item in this.wishList){
            val jsonObject = JSONObject()
            jsonObject.put("id", item.itemId)
            jsonObject.put("description", item.description)
            jsonObject.put("qty", item.qty)
            jsonArray.put(jsonObject)
        }

        return jsonArray;
    }
}
