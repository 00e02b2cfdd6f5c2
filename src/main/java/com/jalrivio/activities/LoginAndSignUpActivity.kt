/*
 * Runs the screen where a customer signs in or registers, with Google and Facebook sign-in
 * alongside the bound login and sign-up dialogs. onCreate inflates the binding, adds social
 * buttons from an optional class when it can be loaded, picks the dialog to open from an intent
 * extra, and sets up the Google and Facebook clients. Both sign-in flows return through
 * onActivityResult. A Google result fills the shared signUpRequest, which registerUser submits to
 * SignUpObserver. Facebook results go through CallbackManager to LoginResultCallback, which can
 * call requestFacebookProfile; the listeners call back into saveCustomerPreferences,
 * finishWithSuccess and showErrorDialog.
 */
package com.jalrivio.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.listeners.DialogDismissListener
import app.listeners.FacebookProfileCallback
import app.listeners.LoginDialogClickListener
import app.listeners.LoginResultCallback
import app.listeners.SignUpObserver
import app.ui.binding.SwitchBinding
import app.deals.BaseBottomSheetFragment
import app.ui.actions.LoginDialogPresenter
import app.util.DialogHelper
import app.util.Preferences
import app.util.NetworkUtils.getErrorMessage
import app.cart.CustomerFormConfig
import app.cart.CustomerProfile
import app.logging.signUp
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.jalrivio.R
import app.analytics.FirebaseAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Arrays

class LoginAndSignUpActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    lateinit var mContentViewBinding: SwitchBinding
    var bottomSheetFragment: BaseBottomSheetFragment? = null
    private var loginManager: LoginManager? = null
    /**
     * Hold the reflected class and its instance. Both stay null if loading in onCreate fails
     * before they are set.
     */
    private var mSocialLoginClass: Class<*>? = null
    private var socialLoginHelper: Any? = null
    private var googleApiClient: GoogleApiClient? = null
    private var googleSignInOptions: GoogleSignInOptions? = null
    private var callbackManager: CallbackManager? = null
    /**
     * onActivityResult treats results with this code as Google sign-in and hands every other code
     * to the Facebook CallbackManager.
     */
    private val signInRequestCode = 1001
    /**
     * One request object for the whole screen. registerUser sends whatever fields it holds when
     * called.
     */
    val signUpRequest = CustomerFormConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_and_sign_up)
        supportActionBar?.title = getString(R.string.sign_in_or_register)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_left_wrapper)
        // Social login buttons come from an optional module that is loaded by reflection when present
        try {
            mSocialLoginClass = Class.forName("com.jalrivio.planetmesociallogin.MobikulSocialLoginHelper")
            // newInstance needs a public no-argument constructor. Any failure here, such as a
            // missing class or method, jumps to the catch, so both containers keep the visibility
            // set in the layout.
            socialLoginHelper = mSocialLoginClass!!.newInstance()
            val addSocialLoginButtons = mSocialLoginClass!!.getDeclaredMethod("addSocialLoginButtons", Activity::class.java, Int::class.java)
            addSocialLoginButtons.invoke(socialLoginHelper, this, R.id.social_login_container)
            mContentViewBinding.contentView.visibility =
                View.VISIBLE
            mContentViewBinding.container.visibility =
                View.VISIBLE
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // The presenter must be bound before the extra check, because the dialog calls below go
        // through mState; before binding, the safe call would skip them.
        mContentViewBinding.setState(LoginDialogPresenter(this))
        // An extra of 1 opens the primary dialog and 2 the secondary one. A missing extra or any
        // other value, such as 0, leaves both closed.
        if (intent.hasExtra("loginOrRegisterPage")) {
            if (intent.getIntExtra("loginOrRegisterPage", 0)
                == 1
            ) {
                mContentViewBinding.mState?.showPrimaryDialog()
            } else if (intent.getIntExtra("loginOrRegisterPage", 0)
                == 2
            ) {
                mContentViewBinding.mState?.showSecondaryDialog()
            }
        }
        googleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().build()
        googleApiClient =
            GoogleApiClient.Builder(this).addConnectionCallbacks(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions!!)
                .addApi(Auth.CREDENTIALS_API).build()
        callbackManager = CallbackManagerImpl()
        loginManager = LoginManager.getInstance()
        // LoginResultCallback only receives results after onActivityResult forwards them into
        // callbackManager.
        loginManager?.registerCallback(callbackManager, LoginResultCallback(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = true
    override fun onConnectionSuspended(cause: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    fun finishWithSuccess() {
        // The result Intent carries no extras, so the caller only learns that sign-in succeeded.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    fun saveCustomerPreferences(customerProfile: CustomerProfile) {
        // loggedIn is set to true and quoteId reset to 0 together with the profile fields. apply
        // writes to disk asynchronously, so the values are readable at once but not yet persisted.
        val editor = Preferences.getEditor(this, "customerPreference")
        editor.putBoolean("loggedIn", true)
        editor.putInt("quoteId", 0)
        editor.putInt("cartCount", customerProfile.cartCount)
        editor.putString("customerToken", customerProfile.customerToken)
        editor.putString("customerId", customerProfile.customerId)
        editor.putString("customerName", customerProfile.customerName)
        editor.putString("customerEmail", customerProfile.customerEmail)
        editor.putString("customerImageUrl", customerProfile.profileImage)
        editor.putString("customerImageDominantColor", customerProfile.profileDominantColor)
        editor.putString("customerBannerUrl", customerProfile.bannerImage)
        editor.putString("customerBannerDominantColor", customerProfile.bannerDominantColor)
        editor.putString("default_shipping_address_id", customerProfile.defaultShippingAddress)
        editor.apply()
    }

    fun startGoogleSignIn() {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient!!)
        startActivityForResult(signInIntent, signInRequestCode)
    }

    fun requestFacebookProfile(loginResult: LoginResult) {
        val request: GraphRequest = GraphRequest.newMeRequest(
            loginResult.accessToken,
            FacebookProfileCallback(this)
        )
        val parameters = Bundle()
        // The fields parameter limits the Graph "me" response to these four values. executeAsync
        // returns at once, and FacebookProfileCallback gets the response later.
        parameters.putString("fields", "id, first_name, last_name, email")
        request.parameters = parameters
        request.executeAsync()
    }

    fun showErrorDialog(throwable: Throwable) {
        // The message text comes from getErrorMessage for this throwable. The retry button goes to
        // LoginDialogClickListener and the dismiss button to DialogDismissListener.
        DialogHelper.showAlertDialog(this, getString(R.string.error), getErrorMessage(
            this,
            throwable
        ), false, getString(R.string.try_again),
            LoginDialogClickListener(this),
            getString(R.string.dismiss),
            DialogDismissListener
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            signInRequestCode -> run {
                // If data is null, return@run leaves only the run block, so the Google branch ends
                // without doing anything. An unsuccessful result is ignored as well.
                val result: GoogleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data ?: return@run)!!
                if (result.isSuccess) {
                    Toast.makeText(this, "Login Success Fully", Toast.LENGTH_SHORT).show()
                    val accounts = result.signInAccount
                    val name = accounts?.givenName
                    val familyName = accounts?.familyName
                    val mail = accounts?.email
                    // Kotlin's toString on a null receiver returns "null", so an account without a
                    // photo yields the four-letter string "null" rather than null.
                    val profile = accounts?.photoUrl.toString()

                    // The account values are copied into the shared request with socialLogin set
                    // to 1 before registerUser sends it.
                    signUpRequest.socialLogin = 1
                    signUpRequest.firstNameLabel = name!!
                    signUpRequest.lastNameLabel = familyName!!
                    signUpRequest.mobileLabel = mail!!
                    signUpRequest.loyaltyLabel = profile
                    signUpRequest.taxLabel = ""
                    FirebaseAnalyticsHelper.logEvent("googleSuccess_ANDROID")
                    registerUser()
                }
            }
            // Any other result belongs to the Facebook login flow
            else -> callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onConnected(bundle: Bundle?) {

    }

    fun registerUser() {
        // The binding is marked active before the request starts.
        mContentViewBinding.setActive(true)
        // subscribeOn puts the signUp work on the io scheduler and observeOn delivers its result
        // on the main thread, whatever order the two calls are in.
        signUp(this, signUpRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(SignUpObserver(this, this, true))
    }

    fun loginWithFacebook() {
        // Clears any previous Facebook session before a new login
        loginManager?.logOut()
        // The result comes back through onActivityResult's else branch, which feeds
        // callbackManager and so reaches LoginResultCallback.
        loginManager?.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"))
    }
}
