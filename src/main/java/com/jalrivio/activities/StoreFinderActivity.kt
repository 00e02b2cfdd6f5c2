/*
 * Shows stores for a city as markers on a Google Map and opens a panel when a marker is tapped.
 * onCreate sets up the toolbar, reuses or attaches the map fragment, asks for the map
 * asynchronously, then starts loading the saved city's stores. Results arrive on the main thread
 * at a StoreFinderSubscriber that is given this activity. Because the map and the data can arrive
 * in either order, displayModel keeps the data in loadedModel and onMapReady draws from it, while
 * addMarkers does nothing until the map exists. markerInfoMap links each drawn marker to its store
 * record for the panel fragment.
 */
package com.jalrivio.activities

import app.BR
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jalrivio.R
import app.analytics.FirebaseAnalyticsHelper
import app.logging.getStoreFilter
import app.ui.binding.ToolbarLoadingBinding
import app.deals.StoreFilterSheet
import app.deals.StoreFinderInfoFragment
import app.listeners.StoreFinderSubscriber
import app.model.item.StoreLocatorResponseData
import app.util.DebugLog
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.Preferences
import app.map.infowindow.InfoWindowController
import app.map.infowindow.MarkerPanel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.StoreFinderClickListener2
import unnamed.StoreFinderRetryClickListener

class StoreFinderActivity : BaseActivity(),
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        InfoWindowController.Listener {

    lateinit var contentViewBinding: ToolbarLoadingBinding
    private lateinit var map: GoogleMap
    /**
     * Zoom used only when the camera jumps to the first store's marker.
     */
    private var zoomLevel = 8f
    /**
     * Last model whose information list was non-empty; onMapReady redraws it if the data came
     * before the map.
     */
    var loadedModel: StoreLocatorResponseData? = null
    var model: StoreLocatorResponseData? = null

    /**
     * Rebuilt on every addMarkers call, so it only holds markers currently on the map.
     */
    private val markerInfoMap = HashMap<Marker, StoreLocatorResponseData.Information>()
    val markerList = ArrayList<Marker>()
    var selectedCity: String = ""

    private var mapFragment: MapInfoWindowFragment? = null
    var infoWindow: MarkerPanel? = null
    var infoWindowManager: InfoWindowController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_finder)

        FirebaseAnalyticsHelper.logEvent("storeFinder_ANDROID")

        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (contentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.label_store_finder)

        // A fragment already in the container is reused; otherwise commitNow attaches the new one
        // synchronously, before infoWindowManager() is read in the apply block.
        mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as MapInfoWindowFragment? ?: MapInfoWindowFragment().also { supportFragmentManager.beginTransaction().add(R.id.map, it).commitNow() }).apply {
            infoWindowManager = this.infoWindowManager()

            infoWindowManager?.fixedPosition = true
            // onMapReady runs later, possibly after the store data has already been displayed.
            getMapAsync(this@StoreFinderActivity)

            //Setting the listener for the Window Manager to receive Window state events.
            infoWindowManager?.listener = this@StoreFinderActivity

            DebugLog.log(" InfoWindow Setup done.. ")
        }

        selectedCity = Preferences.getSelectedCity(this)
        loadStores(selectedCity)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_store_finder, menu)
        return true
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        try {
            DebugLog.log(" :: onMapReady :: Map Ready ")
            // A null map throws here; the catch logs it and map stays uninitialized, so addMarkers
            // keeps returning early.
            map = googleMap!!
            map.clear()

            map.setOnMarkerClickListener(this)
            // Draws the markers for data that was loaded before the map was ready.
            loadedModel?.let { addMarkers(it) }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }
    }

    override fun onMarkerClick(marker: Marker?) : Boolean {
        DebugLog.log(" onMarkerClick : marker - snippet : ".plus(marker?.snippet))
        // Returning true consumes the click, so the map's default marker behaviour does not also
        // run.
        showInfoWindow(marker!!)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_item_filter -> {
                // With no view model or a null information list, the Elvis returns super's result
                // without opening the sheet; the sheet opens only for a non-empty list.
                if (!(contentViewBinding.viewModel?.information?.isEmpty() ?: return super.onOptionsItemSelected(item))) {
                    StoreFilterSheet().show(supportFragmentManager, StoreFilterSheet::class.java.simpleName)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showInfoWindow(marker: Marker) {
        try {
            // The dimension is converted to whole pixels for the panel's vertical offset.
            val markerTopOffset = resources.getDimension(R.dimen.marker_offset_y).toInt()

            val placement = MarkerPanel.Placement(0, markerTopOffset)
            infoWindow = MarkerPanel(marker, placement, StoreFinderInfoFragment(marker, markerInfoMap))

            // Not shown: show. Shown for another panel: show this one instead. Shown for this
            // panel: hide it.
            infoWindowManager?.let {
                if (it.isShown) {
                    // A click on the marker of the panel already shown hides it again
                    if (infoWindow == it.currentPanel) {
                        it.hide(it.anchor, infoWindow, true)
                    } else {
                        it.show(infoWindow, true)
                    }
                } else {
                    it.show(infoWindow, true)
                }
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }
    }

    override fun onMapClick(latLng: LatLng?) {}

    override fun onInfoWindowUpdated(infoWindow: MarkerPanel) {}

    override fun onInfoWindowShown(infoWindow: MarkerPanel) {}

    override fun onInfoWindowHidden(infoWindow: MarkerPanel) {}

    override fun onInfoWindowCollapsed(infoWindow: MarkerPanel) {}

    fun showError(model: StoreLocatorResponseData) {
        // The listeners get 0 for the try-again button and 1 for the dismiss button.
        DialogHelper.showDialog(this,
                getString(R.string.error),
                model.message,
                false,
                getString(R.string.try_again),
                StoreFinderClickListener2(0, this),
                getString(R.string.dismiss),
                StoreFinderClickListener2(1, this))
    }

    fun loadStores(city: String) {
        // Loading is switched on here and is not switched off by this method.
        contentViewBinding.setLoading(true)
        // The request runs on the io scheduler, and the subscriber is called on the main thread so
        // it can touch views.
        getStoreFilter(city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(StoreFinderSubscriber(this, this, true))
    }

    /**
     * A null or empty information list only logs, leaving the earlier markers and loadedModel in
     * place.
     */
    fun displayModel(model: StoreLocatorResponseData) {
        model.information?.takeIf { it.isNotEmpty() }?.let {
            DebugLog.log(StringBuilder(" Country Size : ")
                    .append(model.countryList.size)
                    .append(" | City Size : ")
                    .append(model.cityList.size)
                    .append(" | Information Size : ")
                    .append(model.information.size).toString())
            contentViewBinding.setVariable(BR.mStoreFilterData, model)
            loadedModel = model
            addMarkers(model)
        } ?: DebugLog.log(" No Info found..")
    }

    // Markers
    fun addMarkers(model: StoreLocatorResponseData) {
        // Before onMapReady this returns, and onMapReady calls it again with loadedModel.
        if (!::map.isInitialized) return
        markerInfoMap.clear()
        markerList.clear()
        map.clear()

        // The open panel belongs to a marker that map.clear just removed, so it is hidden too.
        infoWindow?.let {
            infoWindowManager?.hide(infoWindowManager?.anchor, it, true)
            DebugLog.log(" Hide Info window")
        }

        try {
            // This return leaves the whole function, so the final log is skipped for an empty
            // list.
            val list = model.information?.takeIf { it.isNotEmpty() } ?: return

            for (i in list.indices) {
                val lat = list[i].latitude
                val lon = list[i].longitude

                if (!lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {
                    val ltg = LatLng(lat.toDouble(), lon.toDouble())

                    map.addMarker(MarkerOptions().run {
                        position(ltg)
                        // The snippet holds the store's list index, so the third store gets "2";
                        // onMarkerClick logs it.
                        snippet(i.toString())
                    }).apply {
                        markerInfoMap[this] = list[i]
                        markerList += this

                        // The camera moves only if the store at index 0 has coordinates. If that
                        // store is skipped, the camera stays where it was.
                        if (i == 0) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(ltg, zoomLevel))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }

        DebugLog.log(StringBuilder(" ##### ")
                .append(model.information.size)
                .append(" Markers added on the google map..")
                .toString())
    }

    fun showNetworkError(throwable: Throwable) {
        // `or` evaluates both sides. With no network, or with an HTTP 304, the dialog is
        // suppressed only when a view model is already bound, so the shown data stays. Otherwise
        // the error dialog appears.
        if (!NetworkUtils.isNetworkAvailable(this) or ((throwable is HttpException) && (throwable.code() == 304))) {
            contentViewBinding.viewModel?.let { return }
        }
        DialogHelper.showDialog(this,
                getString(R.string.error),
                NetworkUtils.getErrorMessage(this, throwable),
                false,
                getString(R.string.try_again),
                StoreFinderRetryClickListener(0, this),
                getString(R.string.dismiss),
                StoreFinderRetryClickListener(1, this))
    }
}
