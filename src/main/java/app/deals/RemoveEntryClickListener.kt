/*
 * Click handler that removes one entry from the catalog activity's selected filters and then
 * redraws the dialog's filter list.
 */
package app.deals

import android.view.View
import com.jalrivio.activities.CatalogActivity

class RemoveEntryClickListener(val owner: FilterOptionsDialog, val entry: MutableMap.MutableEntry<*, *>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (owner.context as CatalogActivity).selectedFilters.entries.remove(entry)
        owner.refreshSelectedFilters()
    }

}
