/*
 * Records which photo slot was clicked, then opens the gallery. If read access to external storage
 * is not yet granted, it requests that access first.
 */
package app.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalrivio.activities.ProductDetailsActivity

class ProductPhotoClickListener(private val activity: ProductDetailsActivity, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProductDetailsActivity.selectPhotoPosition(activity, position)
        // The slot is recorded even when permission is missing. In that case the gallery is not
        // opened here, and the result returns to the activity under request code 1003.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), 1003)
        } else {
            ProductDetailsActivity.openGallery(activity)
        }

    }
}
