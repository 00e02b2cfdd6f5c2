/*
 * Holds a CatalogActivity reference, exposed to Java as a plain field.
 */
package app.ui.actions

import com.jalrivio.activities.CatalogActivity

class CatalogHolder(@JvmField val mContext: CatalogActivity)
