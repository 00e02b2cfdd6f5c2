/*
 * Loads an image URL into an ImageView with Glide, first showing a low-resolution thumbnail, and
 * stops the shimmer on the parent view once loading ends.
 */
package app.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalrivio.R

fun ImageView.loadImage(url: String?, backgroundColor: String?) {
    val view = this
    val listener = ShimmerGlideListener(view.parent)
    // A non-blank backgroundColor is parsed into the placeholder color; otherwise the fixed
    // placeholder drawable is used. A null url is loaded as an empty string.
    if (!backgroundColor.isNullOrBlank()) {
        Glide.with(view.context)
                .load(url ?: "")
                .thumbnail(0.1f)
                .listener(listener)
                .apply(RequestOptions().placeholder(ColorDrawable(Color.parseColor(backgroundColor))).dontAnimate())
                .into(view)
    } else {
        Glide.with(view.context)
                .load(url ?: "")
                .thumbnail(0.1f)
                .listener(listener)
                .apply(RequestOptions().placeholder(R.drawable.placeholder).dontAnimate())
                .into(view)
    }
}
