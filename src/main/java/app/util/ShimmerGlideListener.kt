/*
 * Glide request listener that stops the shimmer animation of the image view's parent when a load
 * either succeeds or fails, provided that parent is a ShimmerFrameLayout.
 */
package app.util

import android.graphics.drawable.Drawable
import android.view.ViewParent
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerGlideListener(val parent: ViewParent?) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (parent is ShimmerFrameLayout) {
            parent.hideShimmer()
        }
        // Returning false lets Glide go on to update the target itself, as it would with no
        // listener.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (parent is ShimmerFrameLayout) {
            parent.hideShimmer()
        }
        return false
    }
}
