/*
 * Holds a read-only reference to an OrderDetailsActivity for code that needs it.
 */
package app.ui.actions

import com.jalrivio.activities.OrderDetailsActivity

class OrderDetailsHolder(val mContext: OrderDetailsActivity)
