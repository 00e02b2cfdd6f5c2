/*
 * Redraws every row of the given store adapter whenever the attached view is clicked.
 */
package app.adapter

import android.view.View

class AdapterRefreshListener(private val adapter: NavStoreAdapter) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.notifyDataSetChanged()
    }
}
