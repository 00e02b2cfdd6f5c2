/*
 * Reads the country and city lists that the hosting StoreFinderActivity has already loaded and
 * fills two spinners from them. The user's choices are kept in selectedCountry (a country code)
 * and selectedCity (the displayed city text). The apply button sends those choices and the app
 * language to getCountryCityFilter. The RxJava result comes back on the main thread through an
 * ApiSubscriber subclass, which either refreshes the activity, both store lists and the city
 * spinner, or opens an error dialog. Two header texts work as tabs that choose which store list is
 * visible. The host must be a StoreFinderActivity whose loadedModel is set before
 * onActivityCreated runs, or the casts and !! throw.
 */
package app.deals

import app.BR
import app.logging.ApiSubscriber
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.adapter.StoreFinderLocationAdapter
import app.adapter.StoreFinderNameAdapter
import app.logging.getCountryCityFilter
import app.logging.getCountryFilter
import app.model.item.StoreLocatorResponseData
import app.ui.binding.FilterSpinnerBinding
import app.util.AppUtils
import app.util.DebugLog
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.StoreFinderActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Bottom sheet that filters the store finder by country and city and lists the
 * matching stores by location and by name.
 */
class StoreFilterSheet : BaseBottomSheetFragment() {

    /**
     * 1 shows the location list (itemsList) and 2 shows the name list (attributesList). Any other
     * value makes switchTab do nothing. It starts at 1, so the location list is shown first.
     */
    var tabMode = 1
    lateinit var mContentViewBinding: FilterSpinnerBinding
    /**
     * Set in onActivityCreated from AppUtils.getLanguage. It stays empty until then.
     */
    var language = ""

    /**
     * Holds a country code, not a name. CountryItemSelectedListener writes it, and it stays empty
     * until the country spinner reports a selection.
     */
    var selectedCountry = ""
    /**
     * Holds the city text exactly as shown in the spinner, which may be the "All City" marker.
     */
    var selectedCity = ""

    /**
     * The binding created here must exist before onActivityCreated and switchTab use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_store_finder_bottom_sheet, container, false)
        return mContentViewBinding.root
    }

    /**
     * Highlights the chosen header with place_order_btn_color, makes the other header transparent,
     * shows one list and hides the other.
     */
    fun switchTab(position: Int) {
        if (position == 1) {

            DebugLog.log(" Show : Location")

            // context!! throws if the fragment is no longer attached.
            mContentViewBinding.titleText.setBackgroundColor(ContextCompat.getColor(context!!, R.color.place_order_btn_color))
            mContentViewBinding.countText.setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.transparent))

            mContentViewBinding.itemsList.visibility = View.VISIBLE
            mContentViewBinding.attributesList.visibility = View.GONE
        } else if (position == 2) {
            DebugLog.log(" Show : Name")

            mContentViewBinding.titleText.setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.transparent))
            mContentViewBinding.countText.setBackgroundColor(ContextCompat.getColor(context!!, R.color.place_order_btn_color))

            mContentViewBinding.itemsList.visibility = View.GONE
            mContentViewBinding.attributesList.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        language = AppUtils.getLanguage(context!!)

        // These are parallel lists: index i in countryName belongs to index i in countryCode.
        // CountryItemSelectedListener relies on this to turn a spinner position into a code.
        val countryName = ArrayList<String>()
        val countryCode = ArrayList<String>()

        val filterData: StoreLocatorResponseData? = (context as StoreFinderActivity).loadedModel
        val countryList = filterData?.countryList
        DebugLog.log(" Country List Size : " + countryList?.size)
        // The !! throws when loadedModel or its countryList is null. An empty list runs no
        // iterations and leaves the spinner empty.
        for (b in 0 until countryList?.size!!) {
            countryName.add(countryList[b].country)
            countryCode.add(countryList[b].countryCode)
        }

        mContentViewBinding.categorySpinner.adapter = ArrayAdapter(context!!, R.layout.custom_spinner_item, countryName)
        mContentViewBinding.categorySpinner.onItemSelectedListener = CountryItemSelectedListener(this, countryName, countryCode)

        // showCityList receives the activity's own cityList object. Any "All City" entry it
        // inserts is therefore also stored in loadedModel.
        showCityList((context as StoreFinderActivity).loadedModel?.cityList!!)

        switchTab(tabMode)

        // Listener ids: 0 selects the location tab, 1 selects the name tab, and 2 sends the filter
        // request.
        mContentViewBinding.titleText.setOnClickListener(
                ToggleTabClickListener(0,
                    this
                )
        )
        mContentViewBinding.countText.setOnClickListener(
                ToggleTabClickListener(1,
                    this
                )
        )
        mContentViewBinding.applyButton.setOnClickListener(
                ToggleTabClickListener(2,
                    this
                )
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * For the tab ids, tabMode becomes id + 1. For example, a tap on titleText (id 0) sets tabMode
     * to 1 and shows itemsList.
     */
    private class ToggleTabClickListener(private val id: Int, private val controller: StoreFilterSheet) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (id) {
                0 -> {
                    controller.tabMode = 1
                    controller.switchTab(controller.tabMode)
                }
                1 -> {
                    controller.tabMode = 2
                    controller.switchTab(controller.tabMode)
                }
                // PrimaryResponseObserver handles the result of this request, so a success also
                // rebuilds the city spinner.
                2 -> {
                    // Sends the selected country code, the stored language, and the
                    // selected city display text.
                    controller.fetchCountryCityFilter(controller.selectedCountry, controller.language, controller.selectedCity)
                }
            }
        }
    }

    /**
     * cityList must not be empty, because cityList[0] is read before anything is inserted. The
     * match ignores case and surrounding spaces: a first entry of " all city " counts as the
     * marker, so nothing is added.
     */
    private fun showCityList(cityList: ArrayList<StoreLocatorResponseData.City>) {
        DebugLog.log(" City List Size : " + cityList.size)

        // Put an "All City" entry first unless the list already starts with one
        if (!cityList[0].city.trim().equals(context?.resources?.getString(R.string.all_city), true)) {
            // This uses the same all_city string as the check above. A second call with the same
            // list therefore finds the marker at index 0 and adds nothing.
            val marker = context?.resources?.getString(R.string.all_city).toString()
            cityList.add(0, StoreLocatorResponseData.City(marker))
            DebugLog.log("*** Added Dummy City as 'All City'....")
        }

        // cityNames keeps the order of cityList, so a spinner position indexes the same city in
        // both lists.
        val cityNames = ArrayList<String>()
        for (i in cityList.indices) {
            val name = cityList[i].city
            cityNames.add(name)
        }
        mContentViewBinding.sortSpinner.adapter = ArrayAdapter(context!!, R.layout.custom_spinner_item, cityNames)
        mContentViewBinding.sortSpinner.onItemSelectedListener = CityItemSelectedListener(this, cityNames)
    }

    /**
     * Each call installs a new adapter, which replaces whatever the name list showed before.
     */
    private fun showNameList(list: ArrayList<StoreLocatorResponseData.Information>) {
        DebugLog.log(" Store Filter Info List Size : " + list.size)
        mContentViewBinding.attributesList.adapter = StoreFinderNameAdapter(this@StoreFilterSheet, list)
    }

    /**
     * Receives the same information list as showNameList, but shows it in itemsList through a
     * location adapter.
     */
    private fun showLocationList(list: ArrayList<StoreLocatorResponseData.Information>) {
        DebugLog.log(" Store Filter Info List Size : " + list.size)
        mContentViewBinding.itemsList.adapter = StoreFinderLocationAdapter(this@StoreFilterSheet, list)
    }

    /**
     * Filters by country only. The result goes to SecondaryResponseObserver, which refreshes the
     * store lists but leaves the city spinner as it is.
     */
    fun fetchCountryFilter(countryCode: String, language: String) {
        DebugLog.log(" CALL : Country Filter ")
        // Sets the layout's expanded variable to true before the request. Nothing in this class
        // sets it back.
        mContentViewBinding.setExpanded(true)

        getCountryFilter(countryCode, language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SecondaryResponseObserver(this, context!!, true))
    }

    fun fetchCountryCityFilter(countryCode: String, language: String, city: String) {
        DebugLog.log(" CALL : Country City Filter ")
        mContentViewBinding.setExpanded(true)

        getCountryCityFilter(countryCode, language, city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PrimaryResponseObserver(this, context!!, true))
    }

    /**
     * Calls super.onNext first so the base subscriber does its own handling. It then routes on the
     * success flag: success goes to applyFilterResponse, and a server-reported failure goes to
     * showResponseError. Request errors go to showLoadError.
     */
    private class PrimaryResponseObserver internal constructor(private val owner: StoreFilterSheet, context: Context,
                                                               showDialog: Boolean) : ApiSubscriber<StoreLocatorResponseData>(context, showDialog) {
        override fun onNext(response: StoreLocatorResponseData) {
            super.onNext(response)
            if (response.success) {
                owner.applyFilterResponse(response)
            } else {
                owner.showResponseError(response)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            owner.showLoadError(e)
        }
    }

    /**
     * Same shape as PrimaryResponseObserver, but it routes to the country-only handlers. Their
     * error dialogs close the activity when Dismiss is chosen.
     */
    private class SecondaryResponseObserver internal constructor(private val owner: StoreFilterSheet, context: Context,
                                                               showDialog: Boolean) : ApiSubscriber<StoreLocatorResponseData>(context, showDialog) {
        override fun onNext(response: StoreLocatorResponseData) {
            super.onNext(response)
            if (response.success) {
                owner.applyCountryResponse(response)
            } else {
                owner.showCountryResponseError(response)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            owner.showCountryLoadError(e)
        }
    }

    /**
     * Always dismisses the dialog. Id 1 (the Dismiss button) also finishes the host activity. Id 0
     * (Try again) only closes the dialog and does not repeat the request.
     */
    private class OrderRetryDialogListener internal constructor(private val id: Int, private val owner: StoreFilterSheet) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            when (id) {
                1 -> {
                    owner.requireActivity().finish()
                }
            }
        }
    }

    /**
     * Does nothing when information is null or empty, so the previous results stay on screen.
     * With, say, three stores, the activity receives the response, both lists show the three
     * stores, and the city spinner is rebuilt from the response's cities.
     */
    fun applyFilterResponse(result: StoreLocatorResponseData) {

        if (!result.information.isNullOrEmpty()) {
            DebugLog.log(" Country Size : " + result.countryList.size + " | City Size : " + result.cityList.size + " | Information Size : " + result.information.size)

            (context as StoreFinderActivity).displayModel(result)

            if (!result.information.isNullOrEmpty()) {

                // Binds the whole response to the layout's mStoreFilterData variable.
                mContentViewBinding.setVariable(BR.mStoreFilterData, result)

                showLocationList(result.information)
                showNameList(result.information)
                // Rebuilding the spinner installs a new adapter and listener. The previous
                // selectedCity text stays until the spinner reports a new selection.
                showCityList(result.cityList)

            } else {
                DebugLog.log(" No Info found..")
            }
        }
    }

    /**
     * Same as applyFilterResponse, except the city spinner and its current choices are kept.
     */
    fun applyCountryResponse(result: StoreLocatorResponseData) {

        if (!result.information.isNullOrEmpty()) {
            DebugLog.log(" Country Size : " + result.countryList.size + " | City Size : " + result.cityList.size + " | Information Size : " + result.information.size)

            (context as StoreFinderActivity).displayModel(result)

            if (!result.information.isNullOrEmpty()) {

                mContentViewBinding.setVariable(BR.mStoreFilterData, result)

                showLocationList(result.information)
                showNameList(result.information)

            } else {
                DebugLog.log(" No Info found..")
            }
        }
    }

    /**
     * Shown when the server reports failure. Both buttons use ActionDialogClickListener, which
     * only dismisses, so neither retries nor leaves the screen.
     */
    fun showResponseError(response: StoreLocatorResponseData) {
        DialogHelper.showConfirmDialog((context as BaseActivity?)!!, getString(R.string.error), response.message,
                false, getString(R.string.try_again), ActionDialogClickListener(0,
                this), getString(R.string.dismiss),
                ActionDialogClickListener(1,
                    this)
        )
    }

    /**
     * Unlike showResponseError, the Dismiss button here (id 1) finishes the host activity.
     */
    fun showCountryResponseError(response: StoreLocatorResponseData) {
        DialogHelper.showConfirmDialog((context as BaseActivity?)!!, getString(R.string.error), response.message,
                false, getString(R.string.try_again), OrderRetryDialogListener(0,
                this), getString(R.string.dismiss),
                OrderRetryDialogListener(1,
                    this)
        )
    }

    /**
     * The id is stored but not used. Every button only dismisses the dialog.
     */
    private class ActionDialogClickListener internal constructor(private val id: Int, private val controller: StoreFilterSheet) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Id 1 finishes the host activity. Any other id only dismisses the dialog.
     */
    private class OrderDialogClickListener internal constructor(private val id: Int, private val controller: StoreFilterSheet) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            when (id) {
                1 -> {
                    controller.requireActivity().finish()
                }
            }
        }
    }

    /**
     * No dialog is shown when the device is offline, or the server answered 304, and the binding's
     * filter variable is already set. For example, offline with filter set returns silently, while
     * offline with filter null still shows the dialog.
     */
    fun showLoadError(throwable: Throwable) {
        // Offline or not modified: keep the data already shown
        if (!NetworkUtils.isNetworkAvailable(context!!) || throwable is HttpException && throwable.code() == 304) {
            if (mContentViewBinding.filter != null) {
                DebugLog.log(" API not call again...")
                return
            }
        }

        // The message comes from NetworkUtils.getErrorMessage. Try again (id 0) only dismisses,
        // and Dismiss (id 1) finishes the activity.
        DialogHelper.showConfirmDialog(
            (context as BaseActivity?)!!,
            getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, throwable),
                false, getString(R.string.try_again), OrderDialogClickListener2(
                0,
                this
            ),
                getString(R.string.dismiss), OrderDialogClickListener2(1,
                this
            )
        )
    }

    /**
     * Same skip rule and dialog as showLoadError, using OrderDialogClickListener for the buttons.
     */
    fun showCountryLoadError(throwable: Throwable) {
        // Offline or not modified: keep the data already shown
        if (!NetworkUtils.isNetworkAvailable(context!!) || throwable is HttpException && throwable.code() == 304) {
            if (mContentViewBinding.filter != null) {
                DebugLog.log(" API not call again...")
                return
            }
        }

        DialogHelper.showConfirmDialog(
            (context as BaseActivity?)!!,
            getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, throwable),
                false, getString(R.string.try_again), OrderDialogClickListener(
                0,
                this
            ),
                getString(R.string.dismiss), OrderDialogClickListener(1,
                this
            )
        )
    }

    /**
     * Behaves like OrderDialogClickListener: id 1 finishes the host activity, and any other id
     * only dismisses.
     */
    private class OrderDialogClickListener2 internal constructor(private val id: Int, private val controller: StoreFilterSheet) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            when (id) {
                1 -> {
                    controller.requireActivity().finish()
                }
            }
        }
    }

    /**
     * Uses the spinner position to index both parallel lists. For example, position 2 logs the
     * third name and stores the third code. onNothingSelected leaves the previous choice in place.
     */
    private class CountryItemSelectedListener (private val controller: StoreFilterSheet, private val countryName: ArrayList<String>, private val countryCode: ArrayList<String>)
        : AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            DebugLog.log("Selected; " + countryName[position])
            controller.selectedCountry = countryCode[position]
        }
    }

    /**
     * Stores the displayed text, so choosing the "All City" entry at position 0 sends that marker
     * text as the city value.
     */
    private class CityItemSelectedListener(private val controller: StoreFilterSheet,
                                           private val cityNames: ArrayList<String>) : AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            DebugLog.log("Selected; "+ cityNames[position])

            controller.selectedCity = cityNames[position]
        }
    }

}
