/*
 * Checkout fragment that offers payment methods as radio buttons. loadPaymentMethods turns on the
 * activity's loading state and requests review and payment data for shippingMethod on the IO
 * scheduler. The result is passed on the main thread to ReviewsPaymentsSubscriber. populateMethods
 * rebuilds the radio group from paymentMethods, which must already hold the methods, and attaches
 * PaymentMethodCheckListener. Result and error dialogs offer retry or dismiss through listener
 * objects that keep a reference to this fragment. The context is cast to CheckoutActivity
 * throughout, so the fragment must be hosted by one.
 */
package app.deals

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.callback.PairCallback
import app.logging.getReviewsAndPaymentsData
import app.payment.model.CheckoutData2
import app.payment.model.PaymentMethod
import app.ui.actions.CartPresenterHolder
import app.ui.binding.ChoiceBinding
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.BasketDialogListener
import unnamed.BasketPopBackListener

class PaymentMethodFragment : ClearableFragment() {

    lateinit var binding: ChoiceBinding

    /**
     * Sent with the payment data request; it is empty until a caller sets it.
     */
    var shippingMethod = ""

    var paymentMethods = ArrayList<PaymentMethod>()

    /**
     * Holds the code of the checked method, written by PaymentMethodCheckListener; it is empty
     * until the user picks a method.
     */
    var selectedMethodId = ""

    /**
     * Must be assigned before any radio button is checked, or the lateinit access in the check
     * listener throws.
     */
    internal lateinit var paymentMethodListener: PairCallback

    companion object {
        @JvmStatic
        fun newInstance() =
                PaymentMethodFragment().apply {
                    arguments = Bundle().apply {
                        putString("shippingMethod", null)
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_method, container, false)
        binding.setChoice(CartPresenterHolder(this))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {}

    /**
     * Status 0 shows a single OK button, with BasketDialogListener given 0. Any other status shows
     * a retry button through CustomerErrorClickListener and a dismiss button with
     * BasketDialogListener given 1.
     */
    fun showResultDialog(response: CheckoutData2) {
        if (response.status == 0) {
            DialogHelper.showConfirmDialog((context as CheckoutActivity),getString(R.string.error), response.message, false, getString(R.string.ok),
                    BasketDialogListener(0, this))
        } else {
            DialogHelper.showConfirmDialog((context as CheckoutActivity), getString(R.string.error), response.message, false,
                    getString(R.string.try_again), CustomerErrorClickListener(this, response),
                    getString(R.string.dismiss), BasketDialogListener(1, this))
        }
    }

    // Recursively collects the child views whose tag contains the given text
    fun collectViewsByTag(v: ViewGroup, tagNameExpected: String): ArrayList<View> {
        val coll = ArrayList<View>()
        val ll = v.childCount
        for (i in 0 until ll) {
            val child = v.getChildAt(i)
            // A nested group's matching children are added before the group itself is tested, so
            // matches come out depth-first, and a group whose tag matches is included too.
            if (child is ViewGroup) {
                coll.addAll(collectViewsByTag(child, tagNameExpected))
            }
            // Matching uses contains, so the plain "extraInformation" prefix matches every
            // "extraInformation" plus code tag; views with a null tag are skipped.
            if (child.tag != null && child.tag.toString().contains(tagNameExpected))
                coll.add(child)
        }
        return coll
    }

    /**
     * The message comes from NetworkUtils for the given exception. Both buttons use
     * BasketPopBackListener: 0 for retry and 1 for dismiss.
     */
    internal fun showErrorDialog(exception: Throwable) {
        DialogHelper.showConfirmDialog((context as CheckoutActivity),
                getString(R.string.error), NetworkUtils.getErrorMessage(context as CheckoutActivity, exception), false,
                getString(R.string.try_again), BasketPopBackListener(0, this),
                getString(R.string.dismiss), BasketPopBackListener(1, this))
    }

    /**
     * Clears the group first, so repeated calls do not duplicate buttons. Each method yields a
     * RadioButton tagged with its code, followed by a hidden TextView when it has extra
     * information, so buttons and texts are interleaved in the group.
     */
    internal fun populateMethods(response: CheckoutData2) {

        binding.group.removeAllViews()
        // Set as soon as one method is added, so it only records whether paymentMethods was
        // non-empty.
        var atleastChecked = false
        for (i in 0 until paymentMethods.size) {
            val k = paymentMethods[i]
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            val radioButton = RadioButton(context)
            // buttonTintList exists only from API 21, so older devices keep the default button
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, R.color.color_most_used))
            }
            radioButton.highlightColor = resources.getColor(R.color.color_most_used)

            radioButton.layoutParams = params

            radioButton.text = k.title
            radioButton.textSize=14f
            radioButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            radioButton.setTextColor(resources.getColor(R.color.text_color_primary))
            radioButton.tag = k.code
            if (!k.imageUrl.isEmpty()) {
                try {
                    // Any exception thrown while starting the image load is printed, and the
                    // button is still added with its text.
                    ImageLoadTask(this, k.imageUrl, radioButton).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.group.addView(radioButton)



            // Extra information stays hidden until its method is selected
            if (!k.extraInformation.isEmpty()) {
                val textView = TextView(context)
                textView.layoutParams = params
                textView.tag = "extraInformation" + k.code
                textView.text = k.extraInformation
                val spacing = resources.getDimension(R.dimen.spacing_generic)
                val spacingPx = spacing.toInt()
                // The text is indented by the group's own padding plus the generic spacing, e.g.
                // 16px of group padding and 8px of spacing give 24px.
                val paddingLeft = binding.group.paddingLeft + spacingPx
                val paddingRight = binding.group.paddingRight + spacingPx
                // Vertical padding is a fixed 10 pixels and is not scaled for screen density.
                textView.setPadding(paddingLeft, 10, paddingRight, 10)
                textView.visibility = View.GONE
                textView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.grey_200))

                binding.group.addView(textView)
            }

            atleastChecked = true

        }
        // The listener captures this response, so every later check writes its note onto that same
        // object. With no methods, no listener is attached.
        if (atleastChecked) {
            binding.setChecked(true)
            binding.group.setOnCheckedChangeListener (PaymentMethodCheckListener(this, response))
        } else {
            binding.setChecked(false)
        }

    }

    /**
     * The request is subscribed on the IO scheduler even though subscribeOn appears after
     * observeOn, and results reach the subscriber on the main thread.
     */
    internal fun loadPaymentMethods() {
        (context as CheckoutActivity).mContentViewBinding.setLoading(true)
        getReviewsAndPaymentsData((context as CheckoutActivity), shippingMethod)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ReviewsPaymentsSubscriber(this, context as CheckoutActivity, true))


    }
}
