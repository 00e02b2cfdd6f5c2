/*
 * Opens a full-screen viewer for a tapped item, using the media list held in imageList.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import app.product.model.MediaItem
import com.jalrivio.activities.FullScreenImageScrollActivity
import com.jalrivio.activities.MediaPlayerWebviewActivity
import java.util.ArrayList

class GalleryLauncher(val imageList: ArrayList<MediaItem>) {

    fun openMediaViewer(view: View, name: String, position: Int, isVideo: Boolean, videoUrl: String) {
        // Videos open a web-view player that receives only videoUrl, not the gallery list.
        if (isVideo) {
            var intent = Intent(view.context, MediaPlayerWebviewActivity::class.java)

            intent.putExtra("videoUrl", videoUrl)
            view.context.startActivity(intent)
        } else {
            try {
                val largeImageLinks = ArrayList<String>()
                val smallImageLinks = ArrayList<String>()
                // The two link lists are built in imageList's order, so one index names the same
                // item in all three extras. For example, position 2 points at the third entry in
                // each.
                for (mediaData in imageList) {
                    largeImageLinks.add(mediaData.largeImage)
                    smallImageLinks.add(mediaData.smallImage)
                }
                val intent = Intent(view.context, FullScreenImageScrollActivity::class.java)
                intent.putExtra("position", position)
                intent.putParcelableArrayListExtra("imageGalleryData", imageList)
                intent.putStringArrayListExtra("smallImageGalleryData", smallImageLinks)
                intent.putStringArrayListExtra("largeImageGalleryData", largeImageLinks)
                view.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
