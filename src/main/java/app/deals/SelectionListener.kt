/*
 * Applies a sort choice from a SortBottomSheet's radio group and reloads products. The checked
 * button's position gives a sort option (index / 2) and a second value (index % 2), stored in a
 * fresh JSONArray on the CatalogActivity hosting the sheet or else on the DealsFragment in the
 * HomeActivity's current pager page; the page number returns to 1 before loading, and the sheet is
 * then dismissed.
 */
package app.deals

import android.widget.RadioGroup

import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity

import org.json.JSONArray

class SelectionListener(emitter: SortBottomSheet) : RadioGroup.OnCheckedChangeListener {

    val host: SortBottomSheet = emitter

    /**
     * A host context that is neither CatalogActivity nor HomeActivity fails the cast in the else
     * branch.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        //Position 0 means the 1st radio button, 1 means the second & so on
        val selectedIndex = radioGroup.indexOfChild(radioGroup.findViewById(checkedId))
        // Each option has two buttons: index / 2 is the option, index % 2 which of its two
        if (host.context is CatalogActivity) {
            (host.context as CatalogActivity).selectedCriteria = JSONArray()
            (host.context as CatalogActivity).selectedCriteria.put((host.context as CatalogActivity)
                .contentViewBinding.mProductsViewModel!!.sortOptions[selectedIndex / 2].key)
            (host.context as CatalogActivity).selectedCriteria.put(selectedIndex % 2)
            (host.context as CatalogActivity).pageNumber = 1
            (host.context as CatalogActivity).contentViewBinding
                .setFilterEnabled((host.context as CatalogActivity).selectedCriteria.length() > 0)
            (host.context as CatalogActivity).loadProducts()
        } else {
            (((host.context as HomeActivity).homevpAdapter)
                .getItem(
                    ((host.context as HomeActivity)
                        .mContentViewBinding.pager.currentItem)
                )  as? DealsFragment)
                ?.let {
                    // For example, the button at index 5 selects sortOptions[2] and puts 1 as the
                    // second value.
                    it.selectedCriteria = JSONArray()
                    it.selectedCriteria.put(it.contentViewBinding.fragmentListBinding!!.sortOptions[selectedIndex / 2].key)
                    it.selectedCriteria.put(selectedIndex % 2)
                    it.pageNumber = 1
                    it.contentViewBinding.setListFragment(it.selectedCriteria.length() > 0)
                    it.loadProducts()
                }
        }

        // Runs even when the current page is not a DealsFragment and nothing was reloaded.
        host.dismiss()
    }
}
