/*
 * Stores the country code picked in a spinner on the store filter sheet, then asks the sheet to
 * fetch filters for that country in its current language.
 */
package app.deals

import android.view.View
import android.widget.AdapterView
import app.util.DebugLog

/**
 * Both lists are read at the spinner position, so they must stay parallel and equal in length: the
 * name at index i belongs to the code at index i.
 */
class CountryItemSelectedListener(_f: StoreFilterSheet,
                                  _mCountryNameList: ArrayList<String>,
                                  _countryCodeListData: ArrayList<String>) : AdapterView.OnItemSelectedListener {
        val f = _f
        val mCountryNameList = _mCountryNameList
        val countryCodeListData = _countryCodeListData

        override fun onNothingSelected(parent: AdapterView<*>) {

        }

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            DebugLog.log(StringBuilder().append(" 1111 ItemSelected : Country Name : ").append(mCountryNameList[position]).append(" | Code : ").append(countryCodeListData[position]).toString())
            // The sheet keeps the country code, not the display name.
            f.selectedCountry = countryCodeListData[position]
            f.fetchCountryFilter(f.selectedCountry, f.language)
        }
    }
