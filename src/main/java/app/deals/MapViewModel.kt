/*
 * Shows a delivery on a map with a marker for the store the order left from and one for the
 * delivery person. onCreateView inflates the layout and forwards onCreate to the MapView, then
 * asks for the map asynchronously; only once the map arrives can markers be drawn. onResume makes
 * a main-thread Handler and posts a LocationPollTask, and onPause clears that Handler so nothing
 * further runs while paused. fetchDeliveryBoyLocation requests the position on the IO thread and
 * hands the result to a DeliveryLocationSubscriber on the main thread, and setDeliveryBoyLocation
 * redraws both markers. The MapView's lifecycle calls follow the fragment's own.
 */
package app.deals

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.logging.getDeliveryBoyLocation
import app.ui.binding.EstimateBaseBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jalrivio.R
import com.jalrivio.activities.DeliveryChatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Map of an order on its way: the store it left from and the delivery person, whose position is
 * asked for again every refreshInterval while the screen is resumed.
 */
class MapViewModel : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, as with any lateinit property.
     */
    lateinit var mContentViewBinding: EstimateBaseBinding

    /** Posts the next poll; null while paused, which stops polling. */
    var handler: Handler? = null

    /**
     * In milliseconds, the unit Handler delays take: 10000 is 10 seconds.
     */
    val refreshInterval = 10000L

    /**
     * Null until the getMapAsync callback runs; until then showLocations draws nothing.
     */
    private var googleMap: GoogleMap? = null

    /**
     * An empty string when the argument is missing, passed on unchanged to getDeliveryBoyLocation.
     */
    private val deliveryboyId: String
        get() = arguments?.getString("deliveryboyId") ?: ""

    companion object {
        @JvmStatic
        fun newInstance(orderId: String, deliveryboyId: String, picked: Boolean, adminAddress: String, adminLat: String, adminLong: String, shippingAddress: String): MapViewModel {
            val fragment = MapViewModel()
            val args = Bundle()
            args.putString("orderId", orderId)
            args.putString("deliveryboyId", deliveryboyId)
            args.putBoolean("picked", picked)
            args.putString("adminAddress", adminAddress)
            // Coordinates are stored as strings; storeLocation parses them and gives no store
            // marker if either is not a number.
            args.putString("adminLat", adminLat)
            args.putString("adminLong", adminLong)
            args.putString("shippingAddress", shippingAddress)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_track_delivery_boy, container, false)
        // Hidden until onDeliveryBoyLocationLoaded makes it visible.
        mContentViewBinding.estimateLayout.visibility = View.GONE
        mContentViewBinding.root.findViewById<View>(R.id.chat_button).setOnClickListener {
            // The incrementId comes from the host activity's intent, not from this fragment's
            // arguments, and is null if that extra is absent.
            startActivity(Intent(context, DeliveryChatActivity::class.java).putExtra("incrementId", activity?.intent?.getStringExtra("incrementId")))
        }
        // A MapView needs its host's lifecycle calls forwarded, starting with onCreate before the
        // map is requested.
        mContentViewBinding.map.onCreate(savedInstanceState)
        mContentViewBinding.map.getMapAsync { map ->
            googleMap = map
            // Only the store at first, since no delivery position is known yet, so the camera
            // centres on the store.
            storeLocation()?.let { showLocations(it, null) }
        }
        return mContentViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        mContentViewBinding.map.onResume()
        // A fresh Handler on each resume, bound to the main looper so posted tasks run on the UI
        // thread.
        handler = Handler(Looper.getMainLooper())
        // Posted without delay, so polling starts as soon as the screen resumes.
        handler!!.post(LocationPollTask(this))
    }

    override fun onPause() {
        // A null token removes every pending callback and message, so no queued poll runs while
        // paused.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        mContentViewBinding.map.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mContentViewBinding.map.onDestroy()
        super.onDestroyView()
    }

    fun fetchDeliveryBoyLocation() {
        // context!! throws if the fragment is detached. The request runs on the IO thread and its
        // result is observed on the main thread, where the markers can be touched.
        getDeliveryBoyLocation(context!!, deliveryboyId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(DeliveryLocationSubscriber(this, context, false))
    }

    fun setDeliveryBoyLocation(latLng: LatLng) {
        // Both markers are drawn again because showLocations clears the map first.
        showLocations(storeLocation(), latLng)
    }

    /** After the first position arrived the estimate line is shown. */
    fun onDeliveryBoyLocationLoaded() {
        mContentViewBinding.estimateLayout.visibility = View.VISIBLE
    }

    private fun storeLocation(): LatLng? {
        // For example "12.5" gives 12.5, while a missing or non-numeric value such as "" returns
        // null, so no store marker is drawn.
        val lat = arguments?.getString("adminLat")?.toDoubleOrNull() ?: return null
        val lng = arguments?.getString("adminLong")?.toDoubleOrNull() ?: return null
        return LatLng(lat, lng)
    }

    private fun showLocations(store: LatLng?, deliveryBoy: LatLng?) {
        val map = googleMap ?: return
        // Clearing drops the previous delivery marker, so only the latest position is shown.
        map.clear()
        store?.let { map.addMarker(MarkerOptions().position(it).snippet(arguments?.getString("adminAddress"))) }
        // The delivery marker has no snippet. After it, the camera moves at zoom 15 to the
        // delivery person if known, else to the store, and does not move when both are null.
        deliveryBoy?.let { map.addMarker(MarkerOptions().position(it)) }
        (deliveryBoy ?: store)?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
    }
}
