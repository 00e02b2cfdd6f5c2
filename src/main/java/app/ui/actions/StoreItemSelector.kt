/*
 * Handles a tap on a store in the filter sheet. It closes the sheet, copies the activity's
 * loadedModel into model, and opens the info window of the marker at the tapped position.
 */
package app.ui.actions

import com.jalrivio.activities.StoreFinderActivity
import app.deals.StoreFilterSheet
import app.model.item.StoreLocatorResponseData
import app.util.DebugLog

class StoreItemSelector(private val fragment: StoreFilterSheet) {
    fun onStoreItemClicked(position: Int, itemData: StoreLocatorResponseData.Information) {
        // Any exception is only logged, for example a context that is not a StoreFinderActivity, a
        // null loadedModel, or a position beyond markerList.
        try {
            fragment.dismiss()
            DebugLog.log(" CLicked -> Position : $position | NAME : ${itemData.name}")
            (fragment.context as StoreFinderActivity).model = (fragment.context as StoreFinderActivity).loadedModel!!
            (fragment.context as StoreFinderActivity).showInfoWindow((fragment.context as StoreFinderActivity).markerList[position])
        } catch (exp: Exception) {
            DebugLog.logException(exp)
        }
    }

}
