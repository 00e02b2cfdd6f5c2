/*
 * Binds the login form to three variables: an ObservableState holding the entered values, a
 * LoginFormHandler receiving user actions, and a busy flag driving the progress bar. Each setter
 * ORs in its own dirty bit (profile 0x1, busy 0x2, handler 0x4) and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings then updates only the views tied to the bits it finds.
 * The profile is observed in field slot 0, so a whole-object change on it marks 0x1 again and
 * rewrites the two text fields. Six ClickHandler ids route taps to the handler, which is read when
 * the tap happens.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.R
import com.jalrivio.activities.LoginAndSignUpActivity
import app.ui.actions.LoginFormHandler
import app.cart.ObservableState
import app.ui.generated.callback.ClickHandler
import app.util.AppUtils
import app.util.BindingAdapters
import app.common.LocaleUtils

/**
 * The 1 passed to CheckoutFormBinding is the number of observed field slots; slot 0 holds the
 * profile. Array slots 0, 5 and 11 to 17 go to the parent.
 */
class LoginFormBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    CheckoutFormBinding(component, root, 1, bindings[11] as TextInputLayout?, bindings[17] as LottieAnimationView?, bindings[16] as TextView?, bindings[5] as AppCompatTextView?, bindings[15] as View?, bindings[0] as RelativeLayout?, bindings[12] as TextInputLayout?, bindings[14] as LinearLayoutCompat?, bindings[13] as RelativeLayout?), ClickHandler.Listener {

    /**
     * mapBindings fills an 18-entry array, indices 0 to 17.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludedLayouts, sViewsWithIds))

    /**
     * Starts with all bits set; init resets it to 0x8. The bits are 0x1 profile, 0x2 busy, 0x4
     * handler and 0x8 full rebind.
     */
    var mDirtyFlags: Long = -1

    val backImage: AppCompatImageView
    val emailEdit: TextInputEditText
    val fingerprintImage: AppCompatImageView
    val helpImage: AppCompatImageView
    val loginButton: Button
    val logoImage: AppCompatImageView
    val passwordEdit: TextInputEditText
    val progressBar: ProgressBar
    val signUpButton: Button

    /**
     * Callback ids: 1 back image, 2 error text, 3 login button, 4 sign-up button, 5 fingerprint
     * image, 6 help image. executeBindings attaches them and onClick dispatches on the id.
     */
    val mCallback5: View.OnClickListener?
    val mCallback3: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback6: View.OnClickListener?
    val mCallback4: View.OnClickListener?
    val mCallback2: View.OnClickListener?

    var emailChangedListener: InverseBindingListener = EditTextWatcher(this)
    /**
     * Both listeners are passed to setTextWatcher as the text-changed inverse listener, so edits
     * in the email and password fields call them. They are attached only on a full rebind.
     */
    var passwordChangedListener: InverseBindingListener = ItemTextListener(this)

    init {
        this.backImage = bindings[1] as AppCompatImageView
        this.backImage.tag = null

        this.emailEdit = bindings[3] as TextInputEditText
        this.emailEdit.tag = null
        this.fingerprintImage = bindings[8] as AppCompatImageView
        this.fingerprintImage.tag = null
        this.helpImage = bindings[9] as AppCompatImageView
        this.helpImage.tag = null
        this.loginButton = bindings[6] as Button
        this.loginButton.tag = null
        this.logoImage = bindings[2] as AppCompatImageView
        this.logoImage.tag = null
        this.passwordEdit = bindings[4] as TextInputEditText
        this.passwordEdit.tag = null
        this.progressBar = bindings[10] as ProgressBar
        this.progressBar.tag = null
        this.signUpButton = bindings[7] as Button
        this.signUpButton.tag = null

        // errorText and container come from the parent class, and their tags are cleared like the
        // views above.
        errorText.tag = null
        container.tag = null

        setRootTag(root)
        // listeners
        this.mCallback5 = ClickHandler(this, 5)
        this.mCallback3 = ClickHandler(this, 3)
        this.mCallback1 = ClickHandler(this, 1)
        this.mCallback6 = ClickHandler(this, 6)
        this.mCallback4 = ClickHandler(this, 4)
        this.mCallback2 = ClickHandler(this, 2)
        // Sets 0x8, so the first pass attaches listeners, sizes the container and picks the logo.
        invalidateAll()
    }


    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the profile registered by setProfile. No other slot is used, so anything else
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onFormFieldChanged(`object` as ObservableState?, fieldId)
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Ids map as 20 busy, 2 profile and 1 handler (stored as address); any other id
            // returns false.
            20 ->

                setBusy(variable as Boolean?)

            2 ->

                setProfile(variable as ObservableState?)

            1 ->

                setAddress(variable as LoginFormHandler?)

            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * A null busy is stored as is; executeBindings unboxes it to false, which hides the progress
     * bar.
     */
    override fun setBusy(busy: Boolean?) {
        this.isBusy = busy
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setProfile(profile: ObservableState?) {
        // Moves the slot-0 observer from the old profile to the new one before storing it, so
        // changes on a replaced profile no longer reach this binding.
        updateRegistration(0, profile)
        this.profile = profile
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Sets 0x4, which no view depends on; the handler is read only in onClick.
     */
    override fun setAddress(address: LoginFormHandler?) {
        this.address = address
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Only field id 0, a change to the whole object, marks 0x1 and returns true so a rebind
     * follows. A change reported for a single property id returns false and leaves the text fields
     * unchanged.
     */
    fun onFormFieldChanged(profile: ObservableState?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                    return true
                }
            }
        }
        return false
    }

    override fun executeBindings() {
        var busy: Boolean?
        var int0: Int
        var dirtyFlags: Long
        // Read-and-clear happens under the lock, so bits set while binding wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        busy = this.isBusy
        val profile = this.profile
        val address = this.address
        // 0xA means busy changed or a full rebind. Example: busy = true gives VISIBLE; busy =
        // false or null gives GONE.
        if (dirtyFlags and 0xAL != 0L) {
            val busySafeUnbox = ViewDataBinding.safeUnbox(busy)
            if (busySafeUnbox) {
                dirtyFlags = dirtyFlags or 0x80L
            } else {
                dirtyFlags = dirtyFlags or 0x40L
            }
            int0 = if (busySafeUnbox) View.VISIBLE else View.GONE
        } else {
            // This 0 is never applied, because the progress bar is updated only under the same 0xA
            // test.
            int0 = 0
        }
        var profileFieldPrimary: String? = null
        var profileFieldTertiary: String? = null
        // 0x9 means the profile changed or a full rebind. With a null profile both strings stay
        // null and the fields are cleared.
        if (dirtyFlags and 0x9L != 0L) {
            if (profile != null) {
                // read profile.tertiary
                profileFieldTertiary = profile.tertiary
                // read profile.primary
                profileFieldPrimary = profile.primary
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            if (dirtyFlags and 0x8L != 0L) {
                dirtyFlags = dirtyFlags or if (LocaleUtils.isLocale(this, "ar")) 0x20L else 0x10L
            }
        }
        // One-time setup on a full rebind: click listeners, the container height from
        // AppUtils.spentScreenHeight, the locale-specific logo and the text watchers.
        if (dirtyFlags and 0x8L != 0L) {
            this.errorText.setOnClickListener(this.mCallback2)
            BindingAdapters.setHeightOfLayout(this.container, AppUtils.spentScreenHeight)
            this.backImage.setOnClickListener(this.mCallback1)
            // The "ar" locale selects the large Arabic logo; every other locale gets the English
            // one.
            BindingAdapters.setSrcCompat(this.logoImage, ViewDataBinding.getDrawableFromResource(logoImage, (if (LocaleUtils.isLocale(this, "ar")) R.drawable.ic_logo_in_arabic_large else R.drawable.ic_logo_in_english_large)))
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.emailChangedListener)
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordChangedListener)
            this.loginButton.setOnClickListener(this.mCallback3)
            this.signUpButton.setOnClickListener(this.mCallback4)
            this.fingerprintImage.setOnClickListener(this.mCallback5)
            this.helpImage.setOnClickListener(this.mCallback6)
        }
        if (dirtyFlags and 0xAL != 0L) {
            this.progressBar.setVisibility(int0)
        }
        // primary fills the email field and tertiary the password field.
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, so typing
        // that round-trips through the profile does not reset the field.
        if (dirtyFlags and 0x9L != 0L) {
            TextViewBindingAdapter.setText(this.emailEdit, profileFieldPrimary)
            TextViewBindingAdapter.setText(this.passwordEdit, profileFieldTertiary)
        }
    }

    /**
     * Handler and profile are read once, when the tap happens; a null handler turns every case
     * into a no-op.
     */
    override fun onClick(handler: Int, picker: View) {
        val profile = this.profile
        val address = this.address
        when (handler) {
            1 -> {
                if (address != null) {
                    address.hideKeyboardAndDismiss()
                }
            }
            2 -> {
                // The email dialog needs both address and profile. Login (case 3) also needs both
                // and does nothing without a profile.
                if (address != null && profile != null) {
                    address.showEmailDialog(profile.primary)
                }
            }
            3 -> {
                if (address != null && profile != null) {
                    address.submitLogin(profile)
                }
            }
            // Dismisses the fragment, then casts its context to LoginAndSignUpActivity and asks
            // that activity's binding state to show the secondary dialog. mState must be non-null
            // or the !! throws.
            4 -> {
                if (address != null) {
                    address.fragmentContext.dismiss()
                    (address.fragmentContext.context as LoginAndSignUpActivity).mContentViewBinding.mState!!.showSecondaryDialog()
                }
            }
            // Ids 5 and 6 hand off to two sign-in methods on the fragment's loginActivity, with no
            // other check first.
            5 -> {
                if (address != null) {
                    address.fragmentContext.loginActivity.startGoogleSignIn()
                }
            }
            6 -> {
                if (address != null) {
                    address.fragmentContext.loginActivity.loginWithFacebook()
                }
            }
        }
    }

    companion object {
        private val sIncludedLayouts: ViewDataBinding.IncludedLayouts?
        val sViewsWithIds: SparseIntArray?

        init {
            sIncludedLayouts = null
            sViewsWithIds = SparseIntArray()
            // Views found by these ids are stored at indices 11 to 17, the slots handed to
            // CheckoutFormBinding along with 0 and 5.
            sViewsWithIds.put(R.id.email_til, 11)
            sViewsWithIds.put(R.id.password_til, 12)
            sViewsWithIds.put(R.id.social_login_divider, 13)
            sViewsWithIds.put(R.id.social_login_container, 14)
            sViewsWithIds.put(R.id.keyboard_height_layout, 15)
            sViewsWithIds.put(R.id.fingerprint_error_tv, 16)
            sViewsWithIds.put(R.id.finger_print_iv, 17)
        }
    }
}
