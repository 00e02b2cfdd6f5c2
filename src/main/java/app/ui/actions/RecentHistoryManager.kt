/*
 * Clears either locally stored search terms or recently viewed products from the settings sheet,
 * confirming each with a toast.
 */
package app.ui.actions

import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import app.deals.SettingsBottomSheetFragment
import app.util.ToastUtils

internal class RecentHistoryManager(var mFragmentContext: SettingsBottomSheetFragment) {
    fun clearSearchHistory() {
        BaseActivity.getDatabaseHelper().clearSearchTerms()
        ToastUtils.show(mFragmentContext.context!!, mFragmentContext.context!!.getString(R.string.recently_search_history_cleared))
    }

    fun clearRecentlyViewed() {
        val dbHelper = BaseActivity.getDatabaseHelper()
        // Deletes every row of the helper's table. The fragment's context must be a HomeActivity
        // for the refresh that follows, or the cast throws.
        dbHelper.writableDatabase.execSQL("DELETE FROM " + dbHelper.tableName)
        ToastUtils.show(mFragmentContext.context!!, mFragmentContext.context!!.getString(R.string.recently_viewed_product_data_cleared))
        (mFragmentContext.context as HomeActivity).refreshHomeFragment()
    }

}
