/*
 * Review sheet for one product. onCreateView binds the product id, name and image from the
 * arguments, then calls confirm to load the rating fields on the IO thread; a RatingObserver hands
 * the result back on the main thread. onRatingFormLoaded shows one row per field, and the two
 * failure methods open dialogs. A KeyboardHeightListener is added to the activity's decor view in
 * onActivityCreated and removed in onDestroyView; the activity outlives the sheet's view, so
 * skipping the removal would leave it registered.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RatingDataAdapter
import app.logging.getRatingForData
import app.product.model.ContactFormModel
import app.product.model.RatingFormField
import app.product.model.RatingFormResponse
import app.ui.actions.NicknameDialogHelper
import app.ui.binding.SearchBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ProfileDialogListener
import unnamed.ProfileDismissDialogListener

/**
 * The "write a review" sheet for one product: a star bar per rating the store asks for, then
 * nickname, summary and comment. The rating fields are loaded when the sheet opens.
 */
class ProfileDialogFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; the load started there uses it.
     */
    lateinit var mContentViewBinding: SearchBinding

    /** The rating fields on show; the submit reads the stars chosen in them. */
    var ratingItems = ArrayList<RatingFormField>()

    /**
     * Kept so the same instance can be removed from the view tree later.
     */
    private var keyboardListener: KeyboardHeightListener? = null

    companion object {
        @JvmStatic
        fun newInstance(productId: String, productName: String, productImage: String): ProfileDialogFragment {
            val fragment = ProfileDialogFragment()
            val args = Bundle()
            args.putString("productId", productId)
            args.putString("productName", productName)
            args.putString("productImage", productImage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class runs first; its returned view is not used.
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_create_review_bottom_sheet, container, false)
        // The product id is bound into the layout as is, so it is null if the argument is missing.
        mContentViewBinding.setQuery(arguments?.getString("productId"))
        val reviewData = ContactFormModel()
        // Empty strings stand in for a missing name or image.
        reviewData.name = arguments?.getString("productName") ?: ""
        reviewData.image = arguments?.getString("productImage") ?: ""
        mContentViewBinding.setContactForm(reviewData)
        mContentViewBinding.setNicknameHelper(NicknameDialogHelper(this))
        mContentViewBinding.resultsRecycler.layoutManager = LinearLayoutManager(context)
        // The field load starts together with the view, not when the activity is created.
        confirm()
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Added here, where the activity's window exists.
        keyboardListener = KeyboardHeightListener(this)
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroyView() {
        // Removed before super so the listener is gone before the view is torn down; it is then
        // nulled so it cannot be removed twice.
        keyboardListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    /** Loads the rating fields; also the retry of a failed load. */
    fun confirm() {
        mContentViewBinding.setLoading(true)
        // context!! throws if the sheet is detached when a retry runs.
        getRatingForData(context!!, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(RatingObserver(this, context!!, false))
    }

    fun onRatingFormLoaded(ratingFormResponse: RatingFormResponse) {
        // The field now refers to the response's list, the same list given to the adapter.
        ratingItems = ratingFormResponse.ratingFormData
        mContentViewBinding.resultsRecycler.adapter = RatingDataAdapter(context!!, ratingItems)
    }

    fun onRatingFormFailed(ratingFormResponse: RatingFormResponse) {
        // A server-side failure gets one OK button, with a listener built with 1.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error), ratingFormResponse.message, false,
            getString(R.string.ok), ProfileDismissDialogListener(1, this))
    }

    fun onRatingFormError(error: Throwable) {
        // A network error offers try again, with a listener built with 0, and dismiss, with one
        // built with 1.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), ProfileDialogListener(0, this),
            getString(R.string.dismiss), ProfileDialogListener(1, this))
    }
}
