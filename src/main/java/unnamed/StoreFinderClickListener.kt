/*
 * View click handler over a StoreFinderInfoFragment inside a StoreFinderActivity. Mode 0 hides the
 * activity's open info window, and mode 1 starts Google Maps navigation to the fragment's marker.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import app.deals.StoreFinderInfoFragment
import app.util.DebugLog
import com.google.android.gms.maps.model.LatLng
import com.jalrivio.activities.StoreFinderActivity

class StoreFinderClickListener(mode: Int, target: Any) : View.OnClickListener {
    val mode: Int
    val target: Any

    init {
        this.mode = mode
        this.target = target
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Hiding needs both the info window and its manager; if either is null the click
                // does nothing.
                if (((target as StoreFinderInfoFragment).getContext() as StoreFinderActivity).infoWindow != null) {
                    var infoWindowManager = ((target as StoreFinderInfoFragment).getContext() as StoreFinderActivity).infoWindowManager
                    if (infoWindowManager != null) {
                        infoWindowManager.hide(infoWindowManager.anchor, ((target as StoreFinderInfoFragment).getContext() as StoreFinderActivity).infoWindow!!, true)
                    }
                }
            }
            1 -> {
                try {
                    var point: LatLng = (target as StoreFinderInfoFragment).marker!!.getPosition()
                    // For a marker at 12.5, -3.25 this gives 12.5,-3.25, so the URI becomes
                    // google.navigation:q=12.5,-3.25&mode=d.
                    var destination: String = point.latitude.toString() + "," + point.longitude
                    var gmmIntentUri: Uri = Uri.parse("google.navigation:q=" + destination + "&mode=d")
                    var mapIntent: Intent = Intent("android.intent.action.VIEW", gmmIntentUri)
                    // The explicit component sends the intent only to the Maps activity; if that
                    // activity is missing, startActivity throws and the catch logs it, as it does
                    // when the marker is null.
                    mapIntent.setComponent(ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"))
                    (target as StoreFinderInfoFragment).startActivity(mapIntent)
                } catch (ep: java.lang.Exception) {
                    DebugLog.logException(ep)
                }
            }
        }
    }
}
