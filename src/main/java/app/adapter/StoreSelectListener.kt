/*
 * Saves the clicked country's id, code and name as the app's country and then restarts the app. It
 * does nothing when that country is already the saved one. All reads and writes go through the
 * context of the adapter's fragment.
 */
package app.adapter

import android.view.View
import app.model.parcel.Country
import app.util.AppUtils
import app.util.LocaleHelper

class StoreSelectListener(private val adapter: NavStoreAdapter, private val store: Country):View.OnClickListener{

    override fun onClick(p0: View?) {
        // only switch when a different country is picked
        if(AppUtils.getCountryId(adapter.mFragmentContext.context!!) != store.countryId){
            // All three settings are written before the restart, so the app comes back up with the
            // new country.
            AppUtils.setCountryId(adapter.mFragmentContext.context!!, store.countryId)
            AppUtils.setCountryCode(adapter.mFragmentContext.context!!, store.countryCode)
            AppUtils.setCountryName(adapter.mFragmentContext.context!!, store.countryName)
            LocaleHelper.restartApp(adapter.mFragmentContext.context!!)
            adapter.notifyDataSetChanged()
        }
    }
}
