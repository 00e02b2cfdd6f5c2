/*
 * Binds a sign-up form layout to three variables: a SignUpValidator that receives clicks, a
 * nullable Boolean that drives the progress bar, and an observable CustomerFormConfig whose labels
 * fill the text inputs and whose flags show or hide form rows. Setters and the observable's change
 * callback OR bits into mDirtyFlags. executeBindings later snapshots and clears those bits,
 * recomputes only the sections whose bits are set, and pushes the results to the views. A full
 * rebind (bit 8), first requested from the init block, also wires the click callbacks and text
 * watchers. Clicks come back through onClick, keyed by ids fixed in init.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.cart.CustomerFormConfig
import app.ui.generated.callback.ClickHandler
import app.ui.actions.SignUpValidator
import app.util.AppUtils
import app.util.BindingAdapters
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * Takes the 43-slot array filled by mapBindings and passes the superclass the views found at fixed
 * slots. Slots 30 to 42 come from sViewsWithIds, and mapBindings fills the lower slots from the
 * layout's view tags. These casts are nullable, so an empty slot arrives as null here.
 */
class ActivitySignUpBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : CheckoutFormBinding2(
    bindingComponent,
    root,
    1,
    bindings[41] as AppCompatCheckBox?,
    bindings[40] as TextInputLayout?,
    bindings[14] as TextInputLayout?,
    bindings[37] as TextInputLayout?,
    bindings[32] as TextInputLayout?,
    bindings[35] as AppCompatTextView?,
    bindings[36] as AppCompatTextView?,
    bindings[18] as AppCompatSpinner?,
    bindings[28] as LinearLayoutCompat?,
    bindings[42] as View?,
    bindings[33] as TextInputLayout?,
    bindings[23] as TextInputLayout?,
    bindings[30] as NestedScrollView?,
    bindings[7] as TextInputLayout?,
    bindings[20] as TextInputLayout?,
    bindings[38] as AppCompatTextView?,
    bindings[39] as TextInputLayout?,
    bindings[4] as TextInputLayout?,
    bindings[31] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?,
    bindings[3] as AppCompatSpinner?,
    bindings[0] as RelativeLayout?,
    bindings[22] as AppCompatSpinner?,
    bindings[12] as TextInputLayout?,
    bindings[34] as AppCompatTextView?,
    bindings[10] as AppCompatTextView?,
    bindings[11] as AppCompatSpinner?,
    bindings[16] as TextInputLayout?
),
    ClickHandler.Listener {

  /**
   * Used to bind an already inflated root. mapBindings walks the root and fills 43 slots, using
   * sViewsWithIds for the id-based views and no included layouts.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds)
  )

  /**
   * Inverse listeners, one per text input, each built with this binding. executeBindings attaches
   * them as text-change callbacks during a full rebind.
   */
  @JvmField
  var suffixTextListener: InverseBindingListener = NoteTextListener(this)

  @JvmField
  var dobTextListener: InverseBindingListener = ProductNameListener(this)

  @JvmField
  var mobileTextListener: InverseBindingListener = ReportTextListener(this)

  @JvmField
  var emailTextListener: InverseBindingListener = EmailTextListener(this)

  @JvmField
  var loyaltyTextListener: InverseBindingListener = ReportNoteListener(this)

  @JvmField
  var taxTextListener: InverseBindingListener = TaxTextListener(this)

  @JvmField
  var passwordTextListener: InverseBindingListener = NameFieldWatcher(this)

  @JvmField
  var confirmPasswordTextListener: InverseBindingListener = NoteFieldWatcher(this)

  @JvmField
  var prefixTextListener: InverseBindingListener = TextChangeListener(this)

  @JvmField
  var firstNameTextListener: InverseBindingListener = DetailTextListener(this)

  @JvmField
  var middleNameTextListener: InverseBindingListener = EditorTextListener(this)

  @JvmField
  var lastNameTextListener: InverseBindingListener = NoteInverseListener(this)

  /**
   * Pending-change bitmask, read and written only under synchronized(this). Bit 1 means formState
   * changed, 2 formHandler, 4 saveEnabled and 8 a full rebind. It starts as all ones, but the init
   * block's invalidateAll replaces it with 8.
   */
  @JvmField
  var mDirtyFlags: Long = -1L

  /**
   * Views kept by this class in addition to those passed to the superclass. The init block reads
   * each from a fixed slot with a non-null cast, so each of these slots must hold a view.
   */
  @JvmField
  val ivBack: AppCompatImageView

  @JvmField
  val suffixInput: TextInputEditText

  @JvmField
  val dobInput: TextInputEditText

  @JvmField
  val mobileInput: TextInputEditText

  @JvmField
  val emailInput: TextInputEditText

  @JvmField
  val loyaltyInput: TextInputEditText

  @JvmField
  val taxInput: TextInputEditText

  @JvmField
  val passwordInput: TextInputEditText

  @JvmField
  val confirmPasswordInput: TextInputEditText

  @JvmField
  val submitButton: Button

  @JvmField
  val progressBar: ProgressBar

  @JvmField
  val prefixInput: TextInputEditText

  @JvmField
  val firstNameInput: TextInputEditText

  @JvmField
  val middleNameInput: TextInputEditText

  @JvmField
  val lastNameInput: TextInputEditText

  /**
   * Built in init as ClickHandler instances that route back to onClick with ids 1, 2, 4 and 3
   * respectively.
   */
  @JvmField
  val backClickListener: View.OnClickListener?

  @JvmField
  val dobClickListener: View.OnClickListener?

  @JvmField
  val loginClickListener: View.OnClickListener?

  @JvmField
  val submitClickListener: View.OnClickListener?

  init {
    // Each captured view has its tag cleared once it is held. setRootTag then records this binding
    // on the root view.
    this.cityLayout.setTag(null)
    this.daySpinner.setTag(null)
    this.detailsContainer.setTag(null)
    this.firstNameLayout.setTag(null)
    ivBack = bindings[1] as AppCompatImageView
    ivBack.setTag(null)
    suffixInput = bindings[13] as TextInputEditText
    suffixInput.setTag(null)
    dobInput = bindings[15] as TextInputEditText
    dobInput.setTag(null)
    mobileInput = bindings[17] as TextInputEditText
    mobileInput.setTag(null)
    emailInput = bindings[19] as TextInputEditText
    emailInput.setTag(null)
    loyaltyInput = bindings[21] as TextInputEditText
    loyaltyInput.setTag(null)
    taxInput = bindings[24] as TextInputEditText
    taxInput.setTag(null)
    passwordInput = bindings[25] as TextInputEditText
    passwordInput.setTag(null)
    confirmPasswordInput = bindings[26] as TextInputEditText
    confirmPasswordInput.setTag(null)
    submitButton = bindings[27] as Button
    submitButton.setTag(null)
    progressBar = bindings[29] as ProgressBar
    progressBar.setTag(null)
    prefixInput = bindings[5] as TextInputEditText
    prefixInput.setTag(null)
    firstNameInput = bindings[6] as TextInputEditText
    firstNameInput.setTag(null)
    middleNameInput = bindings[8] as TextInputEditText
    middleNameInput.setTag(null)
    lastNameInput = bindings[9] as TextInputEditText
    lastNameInput.setTag(null)
    this.lastNameLayout.setTag(null)
    this.mobileLayout.setTag(null)
    this.postalCodeLayout.setTag(null)
    this.stateLabel.setTag(null)
    this.stateSpinner.setTag(null)
    this.submitContainer.setTag(null)
    this.titleSpinner.setTag(null)
    this.userNameLayout.setTag(null)
    this.zoneLabel.setTag(null)
    this.yearSpinner.setTag(null)
    this.zoneLayout.setTag(null)
    setRootTag(root)
    // These ids must match the branches in onClick. Login uses 4 and submit uses 3.
    backClickListener = ClickHandler(this, 1)
    dobClickListener = ClickHandler(this, 2)
    loginClickListener = ClickHandler(this, 4)
    submitClickListener = ClickHandler(this, 3)
    // Sets only bit 8 and requests a pass, so the first executeBindings runs every section,
    // including the listener wiring.
    invalidateAll()
  }

  public override fun executeBindings() {
    var localMDirtyFlags: Long
    // Snapshot and clear under the lock. A setter that runs during this pass then sets fresh bits
    // that lead to another pass, so its change is not lost.
    synchronized(this) {
      localMDirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val formHandler: SignUpValidator? = this.formHandler
    val saveEnabled: Boolean? = this.saveEnabled
    val formState: CustomerFormConfig? = this.formState
    // 0xc selects bit 4 (saveEnabled changed) or bit 8 (full rebind).
    val saveEnabledFlags = localMDirtyFlags and 0xcL
    val progressVisibility: Int
    if (saveEnabledFlags != 0L) {
      // read saveEnabled
      val saveEnabledUnboxed = ViewDataBinding.safeUnbox(saveEnabled)
      // The bits ORed here and in the later sections only record which branch was taken. None of
      // them overlap bits 1, 4 or 8, so they never change which sections run. Only 0x200, 0x800,
      // 0x8000 and 0x200000 are tested again.
      if (saveEnabledFlags != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (saveEnabledUnboxed) 2147483648L else 1073741824L)
      }
      // Example: a null saveEnabled unboxes to false, so the progress bar becomes GONE; true makes
      // it VISIBLE.
      progressVisibility = if (!saveEnabledUnboxed) View.GONE else View.VISIBLE
    } else {
      // Placeholder only. progressBar is written only under the same 0xc mask.
      progressVisibility = 0
    }
    // 9 selects bit 1 (formState was replaced or its observed fields changed) or bit 8.
    val formStateFlags = localMDirtyFlags and 9L
    var prefixVisible: Boolean
    var suffixVisible: Boolean
    var lastName: String?
    var mobileVisibility: Int
    var middleName: String?
    var loyaltyVisibility: Int
    var middleNameVisibility: Int
    var confirmPassword: String?
    var prefix: String?
    var firstName: String?
    var nationalityVisibility: Int
    var genderVisibility: Int
    var loyaltyNumber: String?
    var dob: String?
    var email: String?
    var suffix: String?
    var taxVisibility: Int
    var taxNumber: String?
    var dobVisibility: Int
    var mobile: String?
    var password: String?
    if (formStateFlags != 0L) {
      val mobileVisible: Boolean
      val dobVisible: Boolean
      val loyaltyVisible: Boolean
      val middleNameVisible: Boolean
      val taxVisible: Boolean
      val nationalityVisible: Boolean
      val genderVisible: Boolean
      // Each input is paired with a label by these assignments, not by its name. For example, the
      // confirm-password input gets nationalityLabel, the mobile input gets emailLabel and the
      // email input gets mobileLabel.
      if (formState != null) {
        middleName = formState.middleNameLabel
        mobileVisible = formState.isMobileVisible
        suffixVisible = formState.isSuffixVisible
        dobVisible = formState.isDOBVisible
        confirmPassword = formState.nationalityLabel
        loyaltyVisible = formState.isLoyaltyVisible
        suffix = formState.suffixLabel
        prefix = formState.prefixLabel
        prefixVisible = formState.isPrefixVisible
        firstName = formState.firstNameLabel
        middleNameVisible = formState.isMiddlenameVisible
        taxVisible = formState.isTaxVisible
        loyaltyNumber = formState.addressLabel
        taxNumber = formState.genderLabel
        nationalityVisible = formState.isNationalityVisible
        password = formState.taxLabel
        dob = formState.dobLabel
        genderVisible = formState.isGenderVisible
        email = formState.mobileLabel
        mobile = formState.emailLabel
        lastName = formState.lastNameLabel
      } else {
        // With no form state, every label is null and every row flag is false. All those rows
        // become GONE and the inputs are cleared.
        lastName = null
        prefixVisible = false
        mobileVisible = false
        middleName = null
        loyaltyVisible = false
        suffix = null
        dobVisible = false
        suffixVisible = false
        confirmPassword = null
        prefix = null
        firstName = null
        middleNameVisible = false
        taxVisible = false
        loyaltyNumber = null
        taxNumber = null
        nationalityVisible = false
        password = null
        dob = null
        genderVisible = false
        email = null
        mobile = null
      }
      if (formStateFlags != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (mobileVisible) 34359738368L else 17179869184L)
      }
      // Suffix visible sets 0x200 and 0x800, which make up the 0xa00 mask below, so
      // suffixHasOptions is read only for a visible suffix row. Hidden sets 0x100 and 0x400, which
      // are never tested.
      if ((localMDirtyFlags and 9L) != 0L) {
        if (suffixVisible) {
          localMDirtyFlags = localMDirtyFlags or 0x200L or 2048L
        } else {
          localMDirtyFlags = localMDirtyFlags or 0x100L or 1024L
        }
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (dobVisible) 8388608L else 4194304L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (loyaltyVisible) 33554432L else 16777216L)
      }
      // Prefix visible sets 0x8000 and 0x200000, which make up the 0x208000 mask below. The hidden
      // branch sets 0x4000 and 0x100000, which nothing tests again.
      if ((localMDirtyFlags and 9L) != 0L) {
        if (prefixVisible) {
          localMDirtyFlags = localMDirtyFlags or 0x8000L or 2097152L
        } else {
          localMDirtyFlags = localMDirtyFlags or 0x4000L or 1048576L
        }
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (middleNameVisible) 131072L else 65536L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (taxVisible) 536870912L else 268435456L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (nationalityVisible) 8192L else 4096L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (genderVisible) 134217728L else 67108864L)
      }
      // Each row flag maps to VISIBLE or GONE. GONE also removes the row's space from the layout.
      dobVisibility = if (dobVisible) View.VISIBLE else View.GONE
      taxVisibility = if (taxVisible) View.VISIBLE else View.GONE
      mobileVisibility = if (mobileVisible) View.VISIBLE else View.GONE
      loyaltyVisibility = if (loyaltyVisible) View.VISIBLE else View.GONE
      middleNameVisibility = if (middleNameVisible) View.VISIBLE else View.GONE
      nationalityVisibility = if (nationalityVisible) View.VISIBLE else View.GONE
      genderVisibility = if (genderVisible) View.VISIBLE else View.GONE
    } else {
      // Zeros here are placeholders. The views they would feed are written only when bit 1 or 8 is
      // set, which is the same condition as this branch.
      taxVisibility = 0
      password = null
      prefixVisible = false
      dob = null
      loyaltyNumber = null
      email = null
      taxNumber = null
      mobile = null
      suffixVisible = false
      suffix = null
      dobVisibility = 0
      genderVisibility = 0
      prefix = null
      confirmPassword = null
      nationalityVisibility = 0
      loyaltyVisibility = 0
      middleNameVisibility = 0
      middleName = null
      firstName = null
      mobileVisibility = 0
      lastName = null
    }
    // Starts at 1, so a visible prefix row without options keeps its text input.
    var prefixInputShown = 1
    var suffixHasOptions: Boolean
    var suffixInputShown: Int
    // Bit 0x800 is set while the suffix row is visible
    if ((localMDirtyFlags and 0xa00L) != 0L) {
      suffixHasOptions = if (formState != null) formState.suffixHasOptions else false
      // The text input shows only when the row is visible and has no options. Example: visible
      // with suffixHasOptions false gives 1; visible with options gives 0.
      suffixInputShown = if ((localMDirtyFlags and 0x800L) != 0L && !suffixHasOptions) 1 else 0
    } else {
      suffixHasOptions = false
      suffixInputShown = 0
    }
    var prefixHasOptions: Boolean
    // Bit 0x8000 is set while the prefix row is visible
    if ((localMDirtyFlags and 0x208000L) != 0L) {
      // Same rule as the suffix. A visible row with no options keeps prefixInputShown at 1, and a
      // visible row with options sets it to 0, leaving the spinner to show.
      prefixHasOptions = if (formState != null) formState.prefixHasOptions else false
      if ((localMDirtyFlags and 0x8000L) != 0L) {
        if (prefixHasOptions) {
          prefixInputShown = 0
        }
      } else {
        prefixInputShown = 0
      }
    } else {
      prefixHasOptions = false
      prefixInputShown = 0
    }
    val rowFlags = localMDirtyFlags and 9L
    val suffixSpinnerVisibility: Int
    val prefixInputVisibility: Int
    val suffixInputVisibility: Int
    val prefixSpinnerVisibility: Int
    if (rowFlags != 0L) {
      // A hidden row shows neither its spinner nor its text input
      if (!suffixVisible) {
        suffixHasOptions = false
      }
      if (!suffixVisible) {
        suffixInputShown = 0
      }
      if (!prefixVisible) {
        prefixInputShown = 0
      }
      if (!prefixVisible) {
        prefixHasOptions = false
      }
      if (rowFlags != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (suffixHasOptions) 524288L else 262144L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (suffixInputShown != 0) 128L else 64L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (prefixInputShown != 0) 8589934592L else 4294967296L)
      }
      if ((localMDirtyFlags and 9L) != 0L) {
        localMDirtyFlags = localMDirtyFlags or (if (prefixHasOptions) 32L else 16L)
      }
      // Example: a visible prefix row with options makes stateLabel and stateSpinner VISIBLE and
      // postalCodeLayout GONE.
      suffixSpinnerVisibility = if (suffixHasOptions) View.VISIBLE else View.GONE
      prefixInputVisibility = if (prefixInputShown != 0) View.VISIBLE else View.GONE
      suffixInputVisibility = if (suffixInputShown != 0) View.VISIBLE else View.GONE
      prefixSpinnerVisibility = if (prefixHasOptions) View.VISIBLE else View.GONE
    } else {
      prefixSpinnerVisibility = 0
      prefixInputVisibility = 0
      suffixInputVisibility = 0
      suffixSpinnerVisibility = 0
    }
    // Applies the formState results. Which view takes which value is fixed here: cityLayout
    // follows the DOB flag, daySpinner gender, firstNameLayout tax, lastNameLayout middle name,
    // mobileLayout loyalty, titleSpinner nationality and zoneLayout mobile.
    if ((localMDirtyFlags and 9L) != 0L) {
      this.cityLayout.setVisibility(dobVisibility)
      this.daySpinner.setVisibility(genderVisibility)
      this.firstNameLayout.setVisibility(taxVisibility)
      // This adapter skips the write when the new text equals the current text, so repeating a
      // label does not fire the text watchers again.
      TextViewBindingAdapter.setText(this.suffixInput, suffix)
      TextViewBindingAdapter.setText(this.dobInput, dob)
      TextViewBindingAdapter.setText(this.mobileInput, mobile)
      TextViewBindingAdapter.setText(this.emailInput, email)
      TextViewBindingAdapter.setText(this.loyaltyInput, loyaltyNumber)
      TextViewBindingAdapter.setText(this.taxInput, taxNumber)
      TextViewBindingAdapter.setText(this.passwordInput, password)
      TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPassword)
      TextViewBindingAdapter.setText(this.prefixInput, prefix)
      TextViewBindingAdapter.setText(this.firstNameInput, firstName)
      TextViewBindingAdapter.setText(this.middleNameInput, middleName)
      TextViewBindingAdapter.setText(this.lastNameInput, lastName)
      this.lastNameLayout.setVisibility(middleNameVisibility)
      this.mobileLayout.setVisibility(loyaltyVisibility)
      this.postalCodeLayout.setVisibility(prefixInputVisibility)
      this.stateLabel.setVisibility(prefixSpinnerVisibility)
      this.stateSpinner.setVisibility(prefixSpinnerVisibility)
      this.titleSpinner.setVisibility(nationalityVisibility)
      this.userNameLayout.setVisibility(suffixInputVisibility)
      this.zoneLabel.setVisibility(suffixSpinnerVisibility)
      this.yearSpinner.setVisibility(suffixSpinnerVisibility)
      this.zoneLayout.setVisibility(mobileVisibility)
    }
    // Listener wiring runs only on a full rebind (bit 8), not on every variable change.
    if ((localMDirtyFlags and 8L) != 0L) {
      this.detailsContainer.setOnClickListener(loginClickListener)
      this.ivBack.setOnClickListener(backClickListener)
      // Each call passes the inverse listener as the text-attribute-changed callback, which the
      // adapter notifies after each text change.
      TextViewBindingAdapter.setTextWatcher(this.suffixInput, null, null, null, suffixTextListener)
      // The date-of-birth input takes both a click callback (id 2, which opens the date picker)
      // and a text watcher.
      this.dobInput.setOnClickListener(dobClickListener)
      TextViewBindingAdapter.setTextWatcher(this.dobInput, null, null, null, dobTextListener)
      TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileTextListener)
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailTextListener)
      TextViewBindingAdapter.setTextWatcher(this.loyaltyInput, null, null, null, loyaltyTextListener)
      TextViewBindingAdapter.setTextWatcher(this.taxInput, null, null, null, taxTextListener)
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordTextListener)
      TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordTextListener)
      this.submitButton.setOnClickListener(submitClickListener)
      TextViewBindingAdapter.setTextWatcher(this.prefixInput, null, null, null, prefixTextListener)
      TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameTextListener)
      TextViewBindingAdapter.setTextWatcher(this.middleNameInput, null, null, null, middleNameTextListener)
      TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameTextListener)
      val rootLayout: RelativeLayout = this.submitContainer
      // Pins the root to AppUtils.screenHeight as read at the time of the full rebind. A later
      // change to that value is not picked up until invalidateAll runs again.
      BindingAdapters.setLayoutHeight(rootLayout, AppUtils.screenHeight)
    }
    // The progress bar updates when saveEnabled changes or on a full rebind. Otherwise it keeps
    // its current visibility.
    if ((localMDirtyFlags and 0xcL) != 0L) {
      this.progressBar.setVisibility(progressVisibility)
    }
  }

  /**
   * True while any bit is pending, including bits that setters have set since the last
   * executeBindings snapshot.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: pending partial bits are dropped because bit 8 reruns every section
      // anyway.
      mDirtyFlags = 8L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int,
    observable: Any?,
    fieldId: Int
  ): Boolean {
    // Only local field 0, the slot that setFormState registers, is observed. Other ids report no
    // change.
    if (localFieldId != 0) {
      return false
    }
    return onChangeUser(observable as CustomerFormConfig?, fieldId)
  }

  override fun setVariable(
    variableId: Int,
    variable: Any?
  ): Boolean {
    var handled = true
    // Variable ids 1, 20 and 2 match the ids each setter passes to notifyPropertyChanged. An
    // unknown id returns false and leaves every variable unset.
    if (1 == variableId) {
      this.setFormHandler(variable as SignUpValidator?)
    } else if (20 == variableId) {
      this.setSaveEnabled(variable as Boolean?)
    } else if (2 == variableId) {
      this.setFormState(variable as CustomerFormConfig?)
    } else {
      handled = false
    }
    return handled
  }

  override fun setFormHandler(formHandler: SignUpValidator?) {
    // Bit 2 is tested by no section of executeBindings, so a new handler changes no view. onClick
    // reads this field when a click happens.
    this.formHandler = formHandler
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 2L
    }
    notifyPropertyChanged(1)
    super.requestRebind()
  }

  override fun setSaveEnabled(saveEnabled: Boolean?) {
    // Bit 4 reruns only the progress-bar section.
    this.saveEnabled = saveEnabled
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 4L
    }
    notifyPropertyChanged(20)
    super.requestRebind()
  }

  override fun setFormState(formState: CustomerFormConfig?) {
    // Registers formState at local slot 0 before storing it, so later changes inside the object
    // arrive through onFieldChange. Passing null stops observing the previous object.
    updateRegistration(0, formState)
    this.formState = formState
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  private fun onChangeUser(
    formState: CustomerFormConfig?,
    fieldId: Int
  ): Boolean {
    // fieldId 0 is the only change handled. It marks bit 1 and returns true, so the binding
    // schedules another pass. Any other field id returns false and leaves the views as they are.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
        return true
      }
    }
    return false
  }

  override fun onClick(callbackId: Int, sourceView: View) {
    // Dispatches on the ClickHandler ids set in init. An unknown id does nothing.
    when (callbackId) {
      1 -> {
        val formHandler: SignUpValidator? = this.formHandler
        // With no handler, the click is ignored.
        if (formHandler != null) {
          formHandler.closeDialog()
        }
      }
      2 -> {
        val formHandler: SignUpValidator? = this.formHandler
        val formState: CustomerFormConfig? = this.formState
        if (formHandler != null && formState != null) {
          // Passes the clicked view together with formState's dobLabel and dateFormat. Both the
          // handler and formState must be set.
          formHandler.showDatePicker(sourceView, formState.dobLabel, formState.dateFormat)
        }
      }
      3 -> {
        val formHandler: SignUpValidator? = this.formHandler
        val formState: CustomerFormConfig? = this.formState
        // Submit requires both a handler and a form state.
        if (formHandler != null && formState != null) {
          formHandler.validateAndSubmit(formState)
        }
      }
      4 -> {
        val formHandler: SignUpValidator? = this.formHandler
        if (formHandler != null) {
          // Dismisses mFragmentContext first, then reads its context as a LoginAndSignUpActivity
          // and asks that activity's mState to show its primary dialog.
          formHandler.mFragmentContext.dismiss()
          val context = formHandler.mFragmentContext.context
          val loginPresenter = (context as LoginAndSignUpActivity).mContentViewBinding.mState
          loginPresenter!!.showPrimaryDialog()
        }
      }
    }
  }

  companion object {
    /**
     * No included layouts are mapped for this binding.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null

    /**
     * Maps layout view ids to binding slots 30 to 42. These views are found by id rather than by
     * tag, and the constructor reads them at those indices.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(com.jalrivio.R.id.mScrollContainer, 30)
      sViewsWithIds.put(com.jalrivio.R.id.prefix_error, 31)
      sViewsWithIds.put(com.jalrivio.R.id.first_name, 32)
      sViewsWithIds.put(com.jalrivio.R.id.last_name, 33)
      sViewsWithIds.put(com.jalrivio.R.id.suffix_error, 34)
      sViewsWithIds.put(com.jalrivio.R.id.gender, 35)
      sViewsWithIds.put(com.jalrivio.R.id.gender_error, 36)
      sViewsWithIds.put(com.jalrivio.R.id.email, 37)
      sViewsWithIds.put(com.jalrivio.R.id.nationality_error, 38)
      sViewsWithIds.put(com.jalrivio.R.id.password, 39)
      sViewsWithIds.put(com.jalrivio.R.id.confirm_password, 40)
      sViewsWithIds.put(com.jalrivio.R.id.cbAgree, 41)
      sViewsWithIds.put(com.jalrivio.R.id.keyboard_height_layout, 42)
    }

    // Accessors used by the text listeners
    @JvmStatic
    fun suffixInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.suffixInput

    @JvmStatic
    fun dobInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.dobInput

    @JvmStatic
    fun middleNameInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.middleNameInput

    @JvmStatic
    fun lastNameInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.lastNameInput

    @JvmStatic
    fun mobileInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.mobileInput

    @JvmStatic
    fun emailInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.emailInput

    @JvmStatic
    fun loyaltyInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.loyaltyInput

    @JvmStatic
    fun taxInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.taxInput

    @JvmStatic
    fun passwordInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.passwordInput

    @JvmStatic
    fun confirmPasswordInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.confirmPasswordInput

    @JvmStatic
    fun prefixInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.prefixInput

    @JvmStatic
    fun firstNameInputOf(binding: ActivitySignUpBinding): TextInputEditText = binding.firstNameInput
  }
}
