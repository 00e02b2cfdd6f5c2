/*
 * Click handler for the shipping-method rows of a ShippingInfoFragment: the clicked row's tag
 * names the method. Each row with the same tag gets its radio checked, the method is saved on the
 * card model and reported to the listener; every other row is unchecked. Choosing the store-pickup
 * method opens a store list sheet, while any other method clears the chosen store and shows the
 * address list again.
 */
package app.deals

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.model.item.Store
import app.util.AppConfig
import com.jalrivio.R

class ShippingMethodClickListener(private val fragment: ShippingInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every row is visited, so a row with an equal tag runs the whole branch once per match.
        fragment.methodViews.forEach {
            if (it.tag == v.tag) {
                (it.findViewById<View>(R.id.shipping_method_rb) as RadioButton).isChecked = true
                fragment.mContentViewBinding.mCardModel!!.shippingMethod = v.tag.toString()

                fragment.shippingMethodListener.onResponse(v.tag.toString())



                if (v.tag.toString() == AppConfig.pickupStore) {
                    fragment.mContentViewBinding.mCardModel!!.storePickup.set(true)
                    // The cast selects the onResponse overload taking a Store, clearing any store
                    // until one is picked from the sheet.
                    fragment.shippingMethodListener.onResponse(null as Store?)

                    fragment.storeListBottomSheetFragment = StoreListBottomSheet(fragment)

                    val bundle1 = Bundle()
                    // The store chosen earlier is passed by placeId as "SelectedAddress"; with
                    // none, the bundle is empty.
                    fragment.selectedStore?.let { store -> bundle1.putString("SelectedAddress", store.placeId) }
                    fragment.storeListBottomSheetFragment.arguments = bundle1
                    fragment.storeListBottomSheetFragment.show(fragment.childFragmentManager, "Store List")

                    fragment.mContentViewBinding.linearLayout.visibility = View.GONE
                    fragment.mContentViewBinding.addressText.visibility = View.VISIBLE

                } else {
                    fragment.mContentViewBinding.mCardModel!!.storePickup.set(false)
                    fragment.shippingMethodListener.onResponse(null as Store?)
                    fragment.selectedStore = null
                    // Shows the addresses the fragment has already filtered, not the full list.
                    fragment.showAddressList(fragment.filteredAddresses)
                }
            } else {
                (it.findViewById<View>(R.id.shipping_method_rb) as RadioButton).isChecked = false
            }

        }
    }
}
