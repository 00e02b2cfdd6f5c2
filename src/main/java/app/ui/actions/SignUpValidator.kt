/*
 * Validates a sign-up form held in a CustomerFormConfig against the views of the owning
 * HelpDialogFragment, then starts the sign-up request. validateAndSubmit runs every field check in
 * turn. Each failing check writes error text into the fragment binding's layouts or labels and
 * shakes the offending views. Each passing check clears its error, and the request is sent only
 * when no check failed. The request's result goes to a LoginSubscriber that is handed this
 * validator, while showRetryError, saveCustomerPreferences, showDatePicker and closeDialog are
 * separate helpers. Every method but closeDialog reads the fragment's context with !!, so it must
 * run while the fragment is attached.
 */
package app.ui.actions

import android.app.DatePickerDialog
import android.util.Patterns
import android.view.View
import app.cart.CustomerFormConfig
import app.cart.CustomerProfile
import app.deals.HelpDialogFragment
import app.logging.signUp
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the fragment whose binding, strings and context every method reads; the validator keeps no
 * state of its own, so the fragment's binding is the only state shared between calls.
 */
class SignUpValidator(val mFragmentContext: HelpDialogFragment) {

    /**
     * Hides the keyboard first, while the dialog's views are still showing, and only then
     * dismisses the fragment.
     */
    fun closeDialog() {
        AppUtils.hideKeyboardFromView(mFragmentContext.mContentViewBinding.postalCodeLayout)
        mFragmentContext.dismiss()
    }

    /**
     * Runs every check even after one fails, because valid is only ever set to false and never
     * ends the method early, so all bad fields show their errors at once. Since failures call
     * requestFocus or performClick, the field checked last in this order ends up focused; if both
     * password and first name fail, focus lands on the first-name layout. Submits only when valid
     * is still true at the end.
     */
    fun validateAndSubmit(signUpFormModel: CustomerFormConfig) {
        var valid = true

        // nationalityLabel is checked as the value shown with the confirm-password messages on
        // cardNumberLayout: first for being empty after trimming, then for being shorter than 6
        // characters, then for differing from taxLabel.
        if (signUpFormModel.nationalityLabel.trim().isEmpty()) {
            mFragmentContext.mContentViewBinding.cardNumberLayout.error = mFragmentContext.getString(R.string.confirm_password) + " " + mFragmentContext.getString(R.string.is_required)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.cardNumberLayout)
            mFragmentContext.mContentViewBinding.cardNumberLayout.requestFocus()
            valid = false
        } else if (signUpFormModel.nationalityLabel.trim().length < 6) {
            mFragmentContext.mContentViewBinding.cardNumberLayout.error = mFragmentContext.getString(R.string.alert_new_confirm_password_validation)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.cardNumberLayout)
            mFragmentContext.mContentViewBinding.cardNumberLayout.requestFocus()
            valid = false
        } else if (signUpFormModel.taxLabel.trim().isNotEmpty() && signUpFormModel.nationalityLabel.trim().isNotEmpty() && !signUpFormModel.taxLabel.trim().equals(signUpFormModel.nationalityLabel.trim())) {
            mFragmentContext.mContentViewBinding.cardNumberLayout.error = mFragmentContext.getString(R.string.password_match_issue)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.cardNumberLayout)
            mFragmentContext.mContentViewBinding.cardNumberLayout.requestFocus()
            valid = false
        } else {
            // Turns the error state off and drops any message left from an earlier call.
            mFragmentContext.mContentViewBinding.cardNumberLayout.isErrorEnabled = false
            mFragmentContext.mContentViewBinding.cardNumberLayout.error = null
        }

        // taxLabel gets the password messages on passwordLayout, with the same 6-character minimum
        // after trimming.
        if (signUpFormModel.taxLabel.trim().isEmpty()) {
            mFragmentContext.mContentViewBinding.passwordLayout.error = mFragmentContext.getString(R.string.password) + " " + mFragmentContext.getString(R.string.is_required)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.passwordLayout)
            mFragmentContext.mContentViewBinding.passwordLayout.requestFocus()
            valid = false
        } else if (signUpFormModel.taxLabel.trim().length < 6) {
            mFragmentContext.mContentViewBinding.passwordLayout.error = mFragmentContext.getString(R.string.alert_new_password_validation)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.passwordLayout)
            mFragmentContext.mContentViewBinding.passwordLayout.requestFocus()
            valid = false
        } else {
            mFragmentContext.mContentViewBinding.passwordLayout.isErrorEnabled = false
            mFragmentContext.mContentViewBinding.passwordLayout.error = null
        }

        // Checked only when the field is both visible and required; emailLabel holds the value
        // reported as mobile. A trimmed value of 8 characters such as "12345678" fails the
        // length-9 rule, while 9 or more characters pass with no format check.
        if (signUpFormModel.isMobileVisible && signUpFormModel.isMobileRequired) {
            if (signUpFormModel.emailLabel.trim().isEmpty()) {
                mFragmentContext.mContentViewBinding.zoneLayout.error = mFragmentContext.getString(R.string.mobile) + " " + mFragmentContext.getString(R.string.is_required)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.zoneLayout)
                mFragmentContext.mContentViewBinding.zoneLayout.requestFocus()
                valid = false
            } else if (signUpFormModel.emailLabel.trim().length < 9) {
                mFragmentContext.mContentViewBinding.zoneLayout.error = mFragmentContext.getString(R.string.enter_a_valid) + " " + mFragmentContext.getString(R.string.mobile)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.zoneLayout)
                mFragmentContext.mContentViewBinding.zoneLayout.requestFocus()
                valid = false
            } else {
                mFragmentContext.mContentViewBinding.zoneLayout.isErrorEnabled = false
                mFragmentContext.mContentViewBinding.zoneLayout.error = null
            }
        }

        // Reported through monthLabel, a label made visible with the message, instead of a layout
        // error; titleSpinner is shaken with it and nothing takes focus.
        if (signUpFormModel.isNationalityVisible && signUpFormModel.isNationalityRequired) {
            if (signUpFormModel.passwordLabel.trim().isEmpty()) {
                mFragmentContext.mContentViewBinding.monthLabel.visibility = View.VISIBLE
                mFragmentContext.mContentViewBinding.monthLabel.text = mFragmentContext.getString(R.string.nationality) + " " + mFragmentContext.getString(R.string.is_required)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.titleSpinner)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.monthLabel)
                valid = false
            } else {
                mFragmentContext.mContentViewBinding.monthLabel.visibility = View.GONE
                mFragmentContext.mContentViewBinding.monthLabel.text = null
            }
        }

        // The outer else branch clears the loyalty error when the field is hidden or optional,
        // and the inner one clears it once the field is filled.
        if (signUpFormModel.isLoyaltyVisible && signUpFormModel.isLoyaltyRequired) {
            if (signUpFormModel.addressLabel.trim().isEmpty()) {
                mFragmentContext.mContentViewBinding.mobileLayout.error = mFragmentContext.getString(R.string.loyalty) + " " + mFragmentContext.getString(R.string.is_required)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.mobileLayout)
                mFragmentContext.mContentViewBinding.mobileLayout.requestFocus()
                valid = false
            } else {
                mFragmentContext.mContentViewBinding.mobileLayout.isErrorEnabled = false
                mFragmentContext.mContentViewBinding.mobileLayout.error = null
            }
        } else {
            mFragmentContext.mContentViewBinding.mobileLayout.isErrorEnabled = false
            mFragmentContext.mContentViewBinding.mobileLayout.error = null
        }

        // mobileLabel is the value reported as email. It is always required and, after trimming,
        // must match the platform's Patterns.EMAIL_ADDRESS, so "a@b" with no dotted domain part
        // fails.
        if (signUpFormModel.mobileLabel.trim().isEmpty()) {
            mFragmentContext.mContentViewBinding.codeLayout.error = mFragmentContext.getString(R.string.email) + " " + mFragmentContext.getString(R.string.is_required)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.codeLayout)
            mFragmentContext.mContentViewBinding.codeLayout.requestFocus()
            valid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(signUpFormModel.mobileLabel.trim()).matches()) {
            mFragmentContext.mContentViewBinding.codeLayout.error = mFragmentContext.getString(R.string.enter_a_valid) + " " + mFragmentContext.getString(R.string.email)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.codeLayout)
            mFragmentContext.mContentViewBinding.codeLayout.requestFocus()
            valid = false
        } else {
            mFragmentContext.mContentViewBinding.codeLayout.isErrorEnabled = false
            mFragmentContext.mContentViewBinding.codeLayout.error = null
        }

        // A prefixCount of 0 counts as no gender chosen. On failure, daySpinner's performClick
        // opens its selector so a choice can be made right away.
        if (signUpFormModel.isGenderVisible && signUpFormModel.isGenderRequired) {
            if (signUpFormModel.prefixCount == 0) {
                mFragmentContext.mContentViewBinding.dayLabel.visibility = View.VISIBLE
                mFragmentContext.mContentViewBinding.dayLabel.text = mFragmentContext.getString(R.string.gender) + " " + mFragmentContext.getString(R.string.is_required)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.dateLabel)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.daySpinner)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.dayLabel)
                mFragmentContext.mContentViewBinding.daySpinner.performClick()
                valid = false
            } else {
                mFragmentContext.mContentViewBinding.dayLabel.visibility = View.GONE
                mFragmentContext.mContentViewBinding.dayLabel.text = null
            }
        }

        // genderLabel holds the value reported as the tax/VAT number, and its error is shown on
        // firstNameLayout.
        if (signUpFormModel.isTaxVisible && signUpFormModel.isTaxRequired) {
            if (signUpFormModel.genderLabel.trim().isEmpty()) {
                mFragmentContext.mContentViewBinding.firstNameLayout.error = mFragmentContext.getString(R.string.tax_vat_number) + " " + mFragmentContext.getString(R.string.is_required)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.firstNameLayout)
                mFragmentContext.mContentViewBinding.firstNameLayout.requestFocus()
                valid = false
            } else {
                mFragmentContext.mContentViewBinding.firstNameLayout.isErrorEnabled = false
                mFragmentContext.mContentViewBinding.firstNameLayout.error = null
            }
        }

        // dobLabel is only tested for being blank after trimming; no format or age is checked
        // here, and the age limit is applied through the picker's maxDate in showDatePicker.
        if (signUpFormModel.isDOBVisible && signUpFormModel.isDOBRequired) {
            if (signUpFormModel.dobLabel.trim().isEmpty()) {
                mFragmentContext.mContentViewBinding.cityLayout.error = mFragmentContext.getString(R.string.date_of_birth) + " " + mFragmentContext.getString(R.string.is_required)
                AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.cityLayout)
                mFragmentContext.mContentViewBinding.cityLayout.requestFocus()
                valid = false
            } else {
                mFragmentContext.mContentViewBinding.cityLayout.isErrorEnabled = false
                mFragmentContext.mContentViewBinding.cityLayout.error = null
            }
        }

        // suffixHasOptions picks which widget carries the suffix error. With options, the message
        // goes on yearLabel and yearSpinner is opened; without options, it goes on userNameLayout
        // as a layout error. Either way the value tested is suffixLabel.
        if (signUpFormModel.isSuffixVisible && signUpFormModel.isSuffixRequired) {
            if (signUpFormModel.suffixHasOptions) {
                if (signUpFormModel.suffixLabel.trim().isEmpty()) {
                    mFragmentContext.mContentViewBinding.yearLabel.visibility = View.VISIBLE
                    mFragmentContext.mContentViewBinding.yearLabel.error = mFragmentContext.getString(R.string.name_suffix) + " " + mFragmentContext.getString(R.string.is_required)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.zoneLabel)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.yearSpinner)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.yearLabel)
                    mFragmentContext.mContentViewBinding.yearSpinner.performClick()
                    valid = false
                } else {
                    mFragmentContext.mContentViewBinding.yearLabel.visibility = View.GONE
                    mFragmentContext.mContentViewBinding.yearLabel.error = null
                }
            } else {
                if (signUpFormModel.suffixLabel.trim().isEmpty()) {
                    mFragmentContext.mContentViewBinding.userNameLayout.error = mFragmentContext.getString(R.string.name_suffix) + " " + mFragmentContext.getString(R.string.is_required)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.userNameLayout)
                    mFragmentContext.mContentViewBinding.userNameLayout.requestFocus()
                    valid = false
                } else {
                    mFragmentContext.mContentViewBinding.userNameLayout.isErrorEnabled = false
                    mFragmentContext.mContentViewBinding.userNameLayout.error = null
                }
            }
        }

        // Last and first name are always required, whatever the visibility flags say.
        if (signUpFormModel.lastNameLabel.trim().isEmpty()) {
            mFragmentContext.mContentViewBinding.emailLayout.error = mFragmentContext.getString(R.string.last_name) + " " + mFragmentContext.getString(R.string.is_required)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.emailLayout)
            mFragmentContext.mContentViewBinding.emailLayout.requestFocus()
            valid = false
        } else {
            mFragmentContext.mContentViewBinding.emailLayout.isErrorEnabled = false
            mFragmentContext.mContentViewBinding.emailLayout.error = null
        }

        if (signUpFormModel.firstNameLabel.trim().isEmpty()) {
            mFragmentContext.mContentViewBinding.cvvLayout.error = mFragmentContext.getString(R.string.first_name) + " " + mFragmentContext.getString(R.string.is_required)
            AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.cvvLayout)
            mFragmentContext.mContentViewBinding.cvvLayout.requestFocus()
            valid = false
        } else {
            mFragmentContext.mContentViewBinding.cvvLayout.isErrorEnabled = false
            mFragmentContext.mContentViewBinding.cvvLayout.error = null
        }

        // Uses the same two-way split as the suffix block: saveLabel and stateSpinner when
        // prefixHasOptions, otherwise postalCodeLayout. As one of the last checks, a failing
        // prefix takes focus or opens its spinner after any earlier field has done so.
        if (signUpFormModel.isPrefixVisible && signUpFormModel.isPrefixRequired) {
            if (signUpFormModel.prefixHasOptions) {
                if (signUpFormModel.prefixLabel.trim().isEmpty()) {
                    mFragmentContext.mContentViewBinding.saveLabel.visibility = View.VISIBLE
                    mFragmentContext.mContentViewBinding.saveLabel.error = mFragmentContext.getString(R.string.name_prefix) + " " + mFragmentContext.getString(R.string.is_required)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.stateLabel)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.stateSpinner)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.saveLabel)
                    mFragmentContext.mContentViewBinding.stateSpinner.performClick()
                    valid = false
                } else {
                    mFragmentContext.mContentViewBinding.saveLabel.visibility = View.GONE
                    mFragmentContext.mContentViewBinding.saveLabel.error = null
                }
            } else {
                if (signUpFormModel.prefixLabel.trim().isEmpty()) {
                    mFragmentContext.mContentViewBinding.postalCodeLayout.error = mFragmentContext.getString(R.string.name_prefix) + " " + mFragmentContext.getString(R.string.is_required)
                    AppUtils.shakeView(mFragmentContext.context!!, mFragmentContext.mContentViewBinding.postalCodeLayout)
                    mFragmentContext.mContentViewBinding.postalCodeLayout.requestFocus()
                    valid = false
                } else {
                    mFragmentContext.mContentViewBinding.postalCodeLayout.isErrorEnabled = false
                    mFragmentContext.mContentViewBinding.postalCodeLayout.error = null
                }
            }
        }

        // The agreement box only raises a toast and sets no field error, but it still blocks
        // submission.
        if (!mFragmentContext.mContentViewBinding.agreeCheckBox.isChecked) {
            ToastUtils.show(mFragmentContext.context!!, mFragmentContext.getString(R.string.alert_sign_up_agree_msg))
            valid = false
        }

        // The keyboard is hidden and setSaveEnabled(true) is set on the binding before the request
        // starts.
        if (valid) {
            AppUtils.hideKeyboardFromView(mFragmentContext.mContentViewBinding.postalCodeLayout)
            mFragmentContext.mContentViewBinding.setSaveEnabled(true)

            // subscribeOn(Schedulers.io()) runs the request on the IO pool wherever it sits in the
            // chain, while observeOn(mainThread()) delivers results on the UI thread so the
            // subscriber can touch views. LoginSubscriber receives this validator, the same form,
            // the context and true.
            signUp(mFragmentContext.context!!, signUpFormModel).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(LoginSubscriber(this, signUpFormModel, mFragmentContext.context!!, true))
        }
    }

    /**
     * Builds the message from the throwable with NetworkUtils.getErrorMessage. The fragment's host
     * must be a BaseActivity, or the cast throws ClassCastException. The try-again button gets a
     * ConfirmRemoveListener built from this validator and the same form, and the dismiss button
     * gets DismissDialogListener4.
     */
    fun showRetryError(error: Throwable, signUpFormModel: CustomerFormConfig) {
        DialogHelper.showConfirmDialog(mFragmentContext.context!! as BaseActivity, mFragmentContext.getString(R.string.error), NetworkUtils.getErrorMessage(mFragmentContext.context!!, error), false,
            mFragmentContext.getString(R.string.try_again), ConfirmRemoveListener(this, signUpFormModel),
            mFragmentContext.getString(R.string.dismiss), DismissDialogListener4)
    }

    /**
     * Writes the signed-in state into the "customerPreference" preferences: loggedIn set to true,
     * quoteId reset to 0, and the profile's cart count, token, id, name, email, image and banner
     * URLs, and their dominant colours.
     */
    fun saveCustomerPreferences(profile: CustomerProfile) {
        DeviceUtils.getSharedPreferencesEditor(mFragmentContext.context!!, "customerPreference").apply {
            putBoolean("loggedIn", true)
            putInt("quoteId", 0)
            putInt("cartCount", profile.cartCount)
            putString("customerToken", profile.customerToken)
            putString("customerId", profile.customerId)
            putString("customerName", profile.customerName)

            putString("customerEmail", profile.customerEmail)

            putString("customerImageUrl", profile.profileImage)
            putString("customerImageDominantColor", profile.profileDominantColor)

            putString("customerBannerUrl", profile.bannerImage)
            putString("customerBannerDominantColor", profile.bannerDominantColor)
            // This bare apply() calls the receiver's own zero-argument apply, not Kotlin's scope
            // function, which needs a block; it ends the batch of puts above.
            apply()
        }
    }

    /**
     * Opens a date picker preset to selectedDate, parsed with dateFormat in Locale.US, or to today
     * when selectedDate is blank or cannot be parsed.
     */
    fun showDatePicker(v: View, selectedDate: String, dateFormat: String) {
        val calendar = Calendar.getInstance()

        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)

        // If parse throws, calendar keeps the current time and year, month and day keep today's
        // values, so the dialog still opens; the exception is only printed.
        try {
            if (selectedDate.isNotBlank()) {
                val date1 = SimpleDateFormat(dateFormat, Locale.US).parse(selectedDate)
                calendar.time = date1
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The same calendar, now holding the preset date or today, goes to DateOfBirthSetListener
        // together with dateFormat and the view v.
        val dateSetListener = DateOfBirthSetListener(calendar, dateFormat, v)

        // month is Calendar's zero-based month, which is the form DatePickerDialog expects.
        val datePickerDialog = DatePickerDialog(mFragmentContext.context!!, R.style.AlertDialogTheme, dateSetListener, year, month, day)

        // Latest selectable birth date is 18 years before today
        val calendar18Years = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 18)
        }
        // Only the year is moved back, so if today is day D of month M in year Y, the latest
        // selectable date is day D of month M in year Y minus 18, at the current time of day.
        datePickerDialog.datePicker.maxDate = calendar18Years.timeInMillis

        // Both buttons use the dialog itself as click listener, so DatePickerDialog's own handling
        // applies: the positive button reports the picked date to dateSetListener and the negative
        // one cancels the dialog.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, mFragmentContext.getString(R.string.ok), datePickerDialog)
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, mFragmentContext.getString(R.string.cancel), datePickerDialog)
        datePickerDialog.show()
    }
}
