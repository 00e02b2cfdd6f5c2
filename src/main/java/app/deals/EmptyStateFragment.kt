/*
 * Fragment showing an empty-state screen (an animation, button text, subtitle and a request code)
 * through a data-binding layout. The companion's factories pack these values into the arguments
 * bundle, and onActivityCreated unpacks them into the binding. onCreateView must run first,
 * because it inflates the layout and assigns the lateinit binding that onActivityCreated then
 * writes to.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.actions.DialogCloseHandler
import app.ui.binding.LottieButtonBinding
import com.jalrivio.R

class EmptyStateFragment : Fragment() {
    /**
     * Assigned in onCreateView; touching it before then throws an uninitialized-property error.
     */
    lateinit var mContentViewBinding: LottieButtonBinding
    /**
     * Stays 0 when the fragment was built by the factory that takes no request code, since getInt
     * falls back to 0.
     */
    var requestCode = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every arguments!! here throws if the fragment was created without a bundle, so instances
        // should come from newInstance.
        mContentViewBinding.animationView.setAnimation(arguments!!.getString("emptyFragmentDrawableId"))
        mContentViewBinding.setButtonText(arguments!!.getString("emptyFragmentTitleId"))
        mContentViewBinding.setSubtitle(arguments!!.getString("emptyFragmentSubtitleId"))
        requestCode = arguments!!.getInt("requestCode", 0)
        mContentViewBinding.setShowAnimation(arguments!!.getBoolean("hideContinueShoppingBtn"))
        // The request code read just above goes into the close handler, so it must be assigned
        // before this line.
        mContentViewBinding.setAnimation(DialogCloseHandler(requestCode))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            DataBindingUtil.inflate<LottieButtonBinding>(
                    inflater, R.layout.fragment_empty, container, false)
                    .apply {
                        mContentViewBinding = this
                    }.root

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Leaves out the request code, so the fragment later reads it as 0.
         */
        fun newInstance(drawableIconId: String, title: String, subtitle: String, hideContinueShoppingBtn: Boolean): EmptyStateFragment {
            val fragment = EmptyStateFragment()
            val args = Bundle()
            args.putString("emptyFragmentDrawableId", drawableIconId)
            args.putString("emptyFragmentTitleId", title)
            args.putString("emptyFragmentSubtitleId", subtitle)
            args.putBoolean("hideContinueShoppingBtn", hideContinueShoppingBtn)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the other factory, but also stores the request code passed to
         * DialogCloseHandler.
         */
        fun newInstance(drawableIconId: String, title: String, subtitle: String, hideContinueShoppingBtn: Boolean,
                        requestCode: Int): EmptyStateFragment {
            val fragment = EmptyStateFragment()
            val args = Bundle()
            args.putString("emptyFragmentDrawableId", drawableIconId)
            args.putString("emptyFragmentTitleId", title)
            args.putString("emptyFragmentSubtitleId", subtitle)
            args.putBoolean("hideContinueShoppingBtn", hideContinueShoppingBtn)
            args.putInt("requestCode", requestCode)
            fragment.arguments = args
            return fragment
        }
    }
}
