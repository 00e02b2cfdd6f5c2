/*
 * Handles two search view actions. One clears the saved search terms from the app database and
 * then reloads the recent list. The other opens the camera search choice dialog, which requires
 * the view's context to be an AppCompatActivity.
 */
package app.ui.actions

import androidx.appcompat.app.AppCompatActivity
import app.deals.CameraSearchChoiceDialog
import app.search.MaterialSearchView
import com.jalrivio.activities.BaseActivity

class SearchViewHandler(@JvmField var searchView: MaterialSearchView) {

    /**
     * The stored searches are cleared before the recent searches are reloaded.
     */
    fun closeSearchView() {
        BaseActivity.getDatabase().clearSearchTerms()
        searchView.loadRecentSearches()
    }

    fun showFragmentDialog() {
        val cameraSearchChoiceDialog = CameraSearchChoiceDialog()
        cameraSearchChoiceDialog.show((searchView.context as AppCompatActivity).getSupportFragmentManager(), CameraSearchChoiceDialog::class.java.simpleName)
    }


}
