package app.model.compare

import app.model.ApiResponse
import app.product.model.ProductItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The compare list: the products side by side and, per attribute, one value for each product.
 */
class CompareListData : ApiResponse() {
    @SerializedName("productList")
    @Expose
    var products: ArrayList<ProductItem> = ArrayList()

    @SerializedName("attributeValueList")
    @Expose
    var items: ArrayList<CompareAttribute> = ArrayList()
}

/**
 * One compared attribute: its label and the values of the products, in the products' order.
 */
class CompareAttribute {
    @SerializedName("attributeName")
    @Expose
    var attributeName: String = ""

    @SerializedName("value")
    @Expose
    var value: ArrayList<String> = ArrayList()
}
