/*
 * Loads a remote image with Glide on an AsyncTask worker thread and sets it as a RadioButton's
 * compound drawable. doInBackground blocks until a 50 x 50 bitmap arrives, and onPostExecute
 * places it on the UI thread.
 */
package app.deals

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Looper
import android.widget.RadioButton
import app.util.Preferences
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException

@SuppressLint("StaticFieldLeak")
class ImageLoadTask(
    val fragment: PaymentMethodFragment, private val imageUrl: String?, private val button: RadioButton
) : AsyncTask<Void, Void, Drawable>() {

    override fun doInBackground(vararg voids: Void): Drawable {
        var bitmap: Bitmap? = null
        // Pool threads are reused, so a looper may already exist on this thread.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        try {
            val requestBuilder = Glide.with(button.context).asBitmap()
            requestBuilder.load(imageUrl)
            // A 50 x 50 future target, completed on the loading thread.
            val futureTarget = requestBuilder.submit(50, 50)
            // get() blocks this background thread until Glide delivers the bitmap or fails.
            bitmap =  futureTarget.get()
        } catch (e: ExecutionException) {
            e.printStackTrace();
        } catch (e2: InterruptedException) {
            e2.printStackTrace();
        }
        // If loading failed, bitmap is still null, but a BitmapDrawable is returned anyway, so
        // onPostExecute always receives a drawable to set.
        return BitmapDrawable(button.resources, bitmap);
    }

    public override fun onPostExecute(drawable: Drawable) {
        // For "ar" the icon goes on the left edge; every other language puts it on the right,
        // since these bounds are absolute rather than start and end.
        if (Preferences.getLanguage(button.context) == "ar") {
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
