package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.cart.ObservableState
import app.ui.actions.LoginFormHandler
import app.ui.binding.CheckoutFormBinding
import com.jalrivio.R
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * The sign-in sheet of LoginAndSignUpActivity: e-mail or mobile and password, forgot password,
 * Google and Facebook sign-in, and a link to the sign-up sheet. LoginFormHandler does the work.
 */
class LoginFragment() : BaseBottomSheetFragment() {

    constructor(activity: LoginAndSignUpActivity) : this()

    lateinit var mContentViewBinding: CheckoutFormBinding

    /** True while the login request runs; the form shows its progress bar meanwhile. */
    val loadingState = MutableLiveData<Boolean>()

    private var keyboardListener: KeyboardHeightListener3? = null

    val loginActivity: LoginAndSignUpActivity
        get() = context as LoginAndSignUpActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_bottom_sheet, container, false)
        mContentViewBinding.setProfile(ObservableState())
        mContentViewBinding.setAddress(LoginFormHandler(this))
        mContentViewBinding.setBusy(false)
        loadingState.observe(viewLifecycleOwner) { mContentViewBinding.setBusy(it) }
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The spacer under the form follows the keyboard, so the fields stay above it.
        keyboardListener = KeyboardHeightListener3(this)
        loginActivity.mContentViewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroyView() {
        keyboardListener?.let { loginActivity.mContentViewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }
}
