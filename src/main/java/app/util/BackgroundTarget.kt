package app.util

import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a loaded bitmap behind the view as its background, repeated in both directions to fill
 * it. A failed load leaves the background as it was.
 */
class BackgroundTarget(view: ImageView) : CustomViewTarget<ImageView, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val tiled = BitmapDrawable(view.resources, resource)
        tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        view.background = tiled
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
