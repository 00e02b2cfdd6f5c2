/*
 * Non-cancelable dialog fragment for requesting a password reset. It logs an analytics event,
 * inflates a data-bound layout, and binds a false loading flag, an EmailRequest model and a
 * ForgotPasswordHolder presenter. The email must arrive through newInstance, which stores it under
 * the "email" argument key that onCreateView reads back.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.analytics.FirebaseAnalyticsHelper
import app.cart.EmailRequest
import app.ui.actions.ForgotPasswordHolder
import app.ui.binding.EditTextBinding
import com.jalrivio.R

class ForgotPasswordDialog : DialogFragment() {

    lateinit var mContentViewBinding: EditTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FirebaseAnalyticsHelper.logEvent("forgot_password_ANDROID")

        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_dialog, container, false)
        // Back presses and outside taps do not close this dialog.
        isCancelable = false

        mContentViewBinding.setLoading(false)
        val email: String? = arguments?.getString("email")
        // The !! throws if the fragment was created without newInstance, because then no "email"
        // argument exists.
        mContentViewBinding.setModel(EmailRequest(email!!))

        mContentViewBinding.setPresenter(ForgotPasswordHolder(this))
        return mContentViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        @JvmStatic
        fun newInstance(email: String): ForgotPasswordDialog {
            val fragment = ForgotPasswordDialog()
            val args = Bundle()
            args.putString("email", email)
            fragment.arguments = args
            return fragment
        }
    }
}
