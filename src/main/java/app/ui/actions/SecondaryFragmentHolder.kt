/*
 * Holds a fixed reference to an order items bottom sheet.
 */
package app.ui.actions

import app.deals.OrderItemsBottomSheet

class SecondaryFragmentHolder(val fragmentContext: OrderItemsBottomSheet)
