/*
 * Bundles a product page, an index, a selected flag and its swatch value list.
 */
package app.ui.actions

import app.product.model.ProductState
import com.jalrivio.activities.ProductDetailsActivity

class SwatchValuesHolder(
    val mContext: ProductDetailsActivity, val index: Int,
    val selected: Boolean,
    val mCatalogAttributeSwatchValuesDatas: ArrayList<ProductState>
)
