/*
 * Dialog fragment that shows one image from a URL. newInstance stores the URL under "imageUrl" in
 * the arguments. onCreateView inflates the binding and makes the dialog cancelable, transparent
 * and untitled. onActivityCreated runs afterwards, so the lateinit binding is already set when it
 * loads the image into the view.
 */
package app.deals

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.ImageBinding2
import app.util.loadImage
import com.jalrivio.R

internal class FullImageDialogFragment : DialogFragment() {

    lateinit var mContentViewBinding: ImageBinding2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Requires arguments, which only newInstance supplies here. A null URL is passed straight
        // on to loadImage.
        mContentViewBinding.imageView.loadImage(arguments!!.getString("imageUrl"), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mContentViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_full_image_dialog, container, false)

        // Any exception while styling the window is printed and ignored, so the image view is
        // still returned.
        try {
            isCancelable = true

            dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mContentViewBinding.root
    }

    companion object {

        /**
         * Lets Java callers use FullImageDialogFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(imageUrl: String): FullImageDialogFragment {
            val f = FullImageDialogFragment()
            val args = Bundle()
            args.putString("imageUrl", imageUrl)
            f.arguments = args

            return f
        }
    }
}
