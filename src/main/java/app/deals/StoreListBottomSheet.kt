/*
 * Dialog that takes a location fix, fetches stores for it and lists them for searching. Once the
 * activity exists, onActivityCreated either asks for fine location through the host fragment with
 * request code 1012 or, if it is already granted, checks location settings and attaches the search
 * listeners; onRequestPermissionsResult repeats that path after a grant. A RESULT_OK for request
 * 1013 starts network location updates, and onLocationChanged stores the coordinates, calls
 * requestAddress and then stops updates. showStoreList installs the adapter the search listeners
 * read, and showServerError and handleError report failures as dialogs.
 */
package app.deals

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.adapter.StoreAddressAdapter
import app.logging.getAllStores
import app.model.ApiResponse
import app.model.item.StoreList
import app.ui.actions.DialogDismissHandler
import app.ui.binding.FilterBinding2
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CheckoutActivity
import retrofit2.HttpException

class StoreListBottomSheet(mContext: ShippingInfoFragment) : DialogFragment(), LocationListener {
    /**
     * Null until showStoreList runs; SearchTextWatcher and SearchEditorActionListener read it on
     * each event and skip filtering while it is null.
     */
    internal var mAdapter: StoreAddressAdapter? = null
    val mContext: ShippingInfoFragment = mContext
    /**
     * Latitude and longitude are kept as text and passed unchanged to getAllStores; both stay
     * empty until onLocationChanged receives a location.
     */
    var latitude: String = ""
    /**
     * Set in onActivityCreated and again after a granted permission; onDestroy checks
     * isInitialized before removing updates.
     */
    lateinit var mLocationManager: LocationManager
    var longitude: String = ""
    /**
     * Read from the SelectedAddress argument in onCreateView and passed to StoreAddressAdapter.
     */
    var selectedAddress: String = ""
    lateinit var mContentViewBinding: FilterBinding2
    /**
     * Holds at most one client: checkLocationSettings disconnects the previous one before
     * replacing it, and onDestroy disconnects and clears it.
     */
    private var mApiClient: GoogleApiClient? = null

    /**
     * Runs only after fine-location permission is confirmed, from onActivityCreated or
     * onRequestPermissionsResult.
     */
    fun checkLocationSettings() {
        mApiClient?.disconnect()
        val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(mContext.activity!!).addApi(LocationServices.API).build()
        mApiClient = googleApiClient
        googleApiClient.connect()
        val locationRequest: LocationRequest = LocationRequest()
        locationRequest.setPriority(100)
        // Intervals are in milliseconds: updates are wanted every 10 s and accepted no faster than
        // every 5 s.
        locationRequest.setInterval(10000L)
        locationRequest.setFastestInterval(5000L)

        // Check whether location is enabled in settings; the response is handled in the callback

        val settingsRequestBuilder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        settingsRequestBuilder.setAlwaysShow(true)
        LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient,
                settingsRequestBuilder.build()
        ).setResultCallback(LocationListenerHolder(this))
    }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast fails if the host fragment has no activity, since null cannot be cast to
        // LocationManager.
        mLocationManager = mContext.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (ContextCompat.checkSelfPermission(
                        mContext.context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != 0
        ) {
            // Both branches request the same permission with code 1012 through the host fragment;
            // the rationale branch only shows a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                            mContext.activity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
            ) {
                ToastUtils.show(
                        mContext.context!!,
                        mContext.getString(R.string.access_needed_to_fill_address)
                )
                mContext.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1012
                )
            } else {
                mContext.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1012)
            }
        } else {
            // Search listeners are attached only once permission is held, so until a grant reaches
            // onRequestPermissionsResult the search field filters nothing.
            checkLocationSettings()
            mContentViewBinding.searchInput.addTextChangedListener(SearchTextWatcher(this))
            mContentViewBinding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        }
    }

    override fun onActivityResult(
            requestCode : Int,
            resultCode : Int,
            data : Intent?,
    ) {
        // Runs when request 1013 returns RESULT_OK. With neither fine nor coarse permission,
        // it returns without requesting updates.
        if (resultCode == Activity.RESULT_OK && requestCode == 1013) {
            // The binding is enabled before the permission checks, so it stays enabled even when
            // the method returns early below.
            mContentViewBinding.setEnabled(true)
            if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ) != 0
            ) {
                if (ContextCompat.checkSelfPermission(
                                activity!!,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != 0
                ) {
                    return
                }
            }
            // With minimum time 0 and distance 0, the network provider reports as often as it can;
            // onLocationChanged removes this listener after a fix when a location permission is
            // held.
            mLocationManager.requestLocationUpdates(
                    "network",
                    0L,
                    0.0f,
                    this
            )
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be chosen here, before the dialog is created.
        setStyle(1, R.style.ThemeDialog)
    }

    override fun onDestroy() {
        mApiClient?.disconnect()
        mApiClient = null
        // Covers destruction before onActivityCreated has set the manager, when reading it would
        // throw.
        if (::mLocationManager.isInitialized) {
            mLocationManager.removeUpdates(this)
        }
        super.onDestroy()
    }

    override fun onCreateView(
            inflater : LayoutInflater,
            container : ViewGroup?,
            savedInstanceState : Bundle?,
    ): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_storelist_bottom_sheet, container, false)
        if (getArguments() != null) {
            if (getArguments()?.containsKey("SelectedAddress")!!) {
                val selectedAddress : String? = getArguments()?.getString("SelectedAddress")
                this.selectedAddress = "${selectedAddress}"
            }
        }
        mContentViewBinding.setFilterState(DialogDismissHandler(this))
        return mContentViewBinding.root
    }

    /**
     * A null location throws inside the try; the catch disables the binding, shows a toast and
     * still calls requestAddress with the previously stored coordinates, which are empty before
     * any fix, and requestAddress enables the binding again.
     */
    override fun onLocationChanged(location : Location?) {
        try {
            latitude = "${location!!.latitude}"
            longitude = "${location.longitude}"
            requestAddress()
        } catch (th : java.lang.Exception) {
            // When the fragment is no longer added, it returns before touching context, so updates
            // keep running until onDestroy removes them.
            if (!isAdded) {
                return
            }
            th.printStackTrace()
            mContentViewBinding.setEnabled(false)
            ToastUtils.show(context!!, getString(R.string.unable_to_get_exact_address))
            requestAddress()
        }
        // Either fine or coarse permission is enough to reach removeUpdates. With neither, fine is
        // requested through the activity with code 1012, so the result goes to the activity's
        // callback rather than the host fragment's, and updates keep running.
        if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != 0
        ) {
            if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != 0
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity!!,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        )
                ) {
                    ToastUtils.show(
                            context!!,
                            getString(R.string.access_needed_to_fill_address)
                    )
                    ActivityCompat.requestPermissions(
                            activity!!,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1012
                    )
                    return
                }
                ActivityCompat.requestPermissions(
                        activity!!,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1012
                )
                return
            }
        }
        mLocationManager.removeUpdates(this)
    }

    /**
     * Left empty; LocationListener requires these provider callbacks.
     */
    override fun onProviderDisabled(provider : String?) {
    }

    override fun onProviderEnabled(provider : String?) {
    }

    override fun onRequestPermissionsResult(
            requestCode : Int,
            permissions : Array<out String>,
            grantResults : IntArray,
    ) {
        // An empty array, meaning an interrupted request, is ignored.
        if (requestCode == 1012 && grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
            mLocationManager = mContext.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Even after a grant for 1012, the fine-location permission is checked again; if it is
            // still missing, the request repeats, with a toast when a rationale should be shown.
            if (ContextCompat.checkSelfPermission(
                            mContext.context!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ) != 0
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                mContext.activity!!,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        )
                ) {
                    ToastUtils.show(
                            mContext.context!!,
                            mContext.getString(R.string.access_needed_to_fill_address)
                    )
                    mContext.requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1012
                    )
                    return
                }
                mContext.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1012
                )
                return
            }
            checkLocationSettings()
            mContentViewBinding.searchInput.addTextChangedListener(SearchTextWatcher(this))
            mContentViewBinding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        }
    }

    override fun onStatusChanged(
            provider : String?,
            status : Int,
            extras : Bundle?,
    ) {
    }

    /**
     * Enables the binding, fetches stores for the current latitude and longitude on the IO
     * scheduler and delivers the result on the main thread to ResponseSubscriber; needs an
     * attached context.
     */
    fun requestAddress() {
        mContentViewBinding.setEnabled(true)
        getAllStores(
                context!!,
                latitude,
                longitude
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(ResponseSubscriber(this, context!!, false))
    }

    /**
     * Each call builds a new adapter from allStores and selectedAddress, replacing the previous
     * one; the search listeners use whichever adapter is current.
     */
    fun showStoreList(storeList : StoreList) {
        mAdapter = StoreAddressAdapter(this, storeList.allStores, selectedAddress)
        mContentViewBinding.itemList.adapter = mAdapter
    }

    /**
     * The response must be an ApiResponse, or the cast throws. An errorCode of customerNotExist
     * shows nothing; any other code shows its message in an error dialog with one OK button, and
     * the host must be a CheckoutActivity.
     */
    fun showServerError(response : Any) {
        val apiResponse : ApiResponse = response as ApiResponse
        if (apiResponse.errorCode != "customerNotExist") {
            DialogHelper.showConfirmDialog(
                    activity!! as CheckoutActivity,
                    getString(R.string.error),
                    apiResponse.message,
                    false,
                    getString(R.string.ok),
                    DialogDismissClickListener(this),
                    "", null
            )
        }
    }

    /**
     * Stays silent when the binding already has a filterModel and the failure is either no network
     * or HTTP 304; for example, a 304 with no filterModel still shows the dialog. Otherwise it
     * offers try again, handled by FragmentDismissClickListener, and dismiss.
     */
    fun handleError(th : Throwable) {
        if (!NetworkUtils.isNetworkAvailable(activity!!) || (th is HttpException && th.code() == 304)) {
            val filterModel : Any? = mContentViewBinding.filterModel
            if (filterModel != null) {
                return
            }
        }
        DialogHelper.showConfirmDialog(
                activity!! as BaseActivity,
                getString(R.string.error),
                NetworkUtils.getErrorMessage(
                        activity!!,
                        th
                ),
                false,
                getString(R.string.try_again),
                FragmentDismissClickListener(this),
                getString(R.string.dismiss),
                DismissOnlyClickListener
        )
    }
}
