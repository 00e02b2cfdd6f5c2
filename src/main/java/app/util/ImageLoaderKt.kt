package app.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalrivio.R

fun loadImage(view: ImageView, url: String?, backgroundColor: String?) {
    // The parent is read now; a null parent makes the listener do nothing.
    val listener = ShimmerGlideListener(view.parent)
    // backgroundColor must be a string Color.parseColor accepts, such as "#FF0000"; otherwise it
    // throws IllegalArgumentException.
    if (!backgroundColor.isNullOrBlank()) {
        Glide.with(view.context)
                .load(url ?: "")
                .b(0.1f)
                .b(listener)
                .apply(RequestOptions().a(ColorDrawable(Color.parseColor(backgroundColor))).b())
                .into(view)
    } else {
        Glide.with(view.context)
                .load(url ?: "")
                .b(0.1f)
                .b(listener)
                .apply(RequestOptions().a(R.drawable.placeholder).b())
                .into(view)
    }
}
