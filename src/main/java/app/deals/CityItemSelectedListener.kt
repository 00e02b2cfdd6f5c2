/*
 * Handles city choices in a spinner on the store filter sheet. Picking the localized all-city
 * entry clears the sheet's selected city and fetches nothing. Any other city is stored and fetched
 * together with the sheet's current country and language.
 */
package app.deals

import android.view.View
import android.widget.AdapterView
import com.jalrivio.R
import app.util.DebugLog

class CityItemSelectedListener(_f: StoreFilterSheet, _cityNameListData: ArrayList<String>) : AdapterView.OnItemSelectedListener {
        val f = _f
        val cityNameListData = _cityNameListData

        override fun onNothingSelected(parent: AdapterView<*>) {

        }

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            DebugLog.log(StringBuilder().append(" 2222 ItemSelected : City Name : ").append(cityNameListData[position]).toString())
            // The match ignores case. If the sheet has no context, the label is null, the match
            // fails and the entry is treated as a specific city.
            if (cityNameListData[position].equals(f.context?.resources?.getString(R.string.all_city), true)) {
                f.selectedCity = ""
            } else {
                f.selectedCity = cityNameListData[position]
                f.fetchCountryCityFilter(f.selectedCountry, f.language, f.selectedCity)
            }
        }
    }
