/*
 * Checks and requests the runtime camera permission for an activity.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object CameraPermissionUtil {

    /**
     * The permission result comes back to the activity's onRequestPermissionsResult tagged with
     * this code, which is zero.
     */
    const val CAMERA_REQUEST_CODE = 0b0
    const val CAMERA_PERMISSION = Manifest.permission.CAMERA


    fun hasCameraPermission(activity: Activity) =
        ContextCompat.checkSelfPermission(activity, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED


    /**
     * Returns at once, and the grant or denial arrives later in the activity's permission
     * callback.
     */
    fun requestCameraPermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, arrayOf(CAMERA_PERMISSION), CAMERA_REQUEST_CODE)
}
