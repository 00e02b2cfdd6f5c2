/*
 * Checks the values of an account-edit form held in a CustomerFormConfig2, marks each failing
 * field on the AccountInfoActivity's bound layout, and starts the save only when every check
 * passes. validate runs all checks in a fixed order without stopping early, so every error shows
 * at once; the shared flag decides at the end whether saveAccountInfo is subscribed. The save
 * result goes to AccountSaveSubscriber, which gets this validator, the model and the activity.
 * showError builds a confirm dialog whose try-again listener is handed the same validator and
 * model. showDatePicker opens a birth-date dialog that stops 18 years before today.
 */
package app.ui.actions

import android.app.DatePickerDialog
import android.util.Patterns
import android.view.View
import app.cart.CustomerFormConfig2
import app.logging.saveAccountInfo
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.AccountInfoActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every view it touches is reached through mContext.mContentViewBinding, so it must be used while
 * that activity's binding is set up.
 */
class AccountInfoValidator(
    val mContext: AccountInfoActivity
) {

    /**
     * selectedDate is parsed with dateFormat in Locale.US so that the same pattern string gives
     * the same result on any device language.
     */
    fun showDatePicker(v: View, selectedDate: String, dateFormat: String) {

        // Starts at the current date; it stays there when selectedDate is blank or cannot be
        // parsed.
        val cal = Calendar.getInstance()

        var year = cal.get(Calendar.YEAR)
        // Calendar months are zero-based, which is also what DatePickerDialog expects, so no
        // offset is applied.
        var month = cal.get(Calendar.MONTH)
        var day = cal.get(Calendar.DAY_OF_MONTH)

        try {
            if (selectedDate.isBlank().not()) {
                // If parse throws, cal.time is never assigned and year, month and day keep today's
                // values; the exception is only printed.
                val selectedDateDT = SimpleDateFormat(dateFormat, Locale.US).parse(selectedDate)
                cal.time = selectedDateDT

                year = cal.get(Calendar.YEAR)
                month = cal.get(Calendar.MONTH)
                day = cal.get(Calendar.DAY_OF_MONTH)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listener gets the same cal instance, which already holds the parsed date or today,
        // together with the format and the view it should write into.
        val listener = DateOfBirthPickerListener(cal, dateFormat, v)

        val datePickerDialog = DatePickerDialog(
            mContext, R.style.AlertDialogTheme, listener,
            year, month, day
        )

        // The latest selectable date is 18 years before today
        val newCalendar = Calendar.getInstance()
        // For example, on day D of year Y the latest pickable day is day D of year Y-18; any later
        // date cannot be chosen.
        newCalendar.set(Calendar.YEAR, newCalendar.get(Calendar.YEAR) - 18)
        datePickerDialog.datePicker.maxDate = newCalendar.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Each block either sets an error and clears flag, or clears that field's error, so a
     * corrected field loses its old message on the next call. A failing check also calls
     * requestFocus, so when several fail, the last failing one in this order ends up holding
     * focus.
     */
    fun validate(accountInfoResponseModel: CustomerFormConfig2) {
        val context = mContext
        // Stays true only if no check below failed; there is no early return.
        var flag = true

        // The confirm-password checks run only when passwordChanged is set; a blank value is
        // reported before length or match.
        if (accountInfoResponseModel.passwordChanged) {
            if (accountInfoResponseModel.confirmPassword.isBlank()) {
                context.mContentViewBinding.layoutName.error =
                    "${context.getString(R.string.confirm_new_password)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutName)
                context.mContentViewBinding.layoutName.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.confirmPassword.length < 6) {
                context.mContentViewBinding.layoutName.error =
                    context.getString(R.string.alert_new_confirm_password_validation)
                AppUtils.shakeView(context, context.mContentViewBinding.layoutName)
                context.mContentViewBinding.layoutName.requestFocus()
                flag = false
            } else if (
                accountInfoResponseModel.newPassword.isNotEmpty()
                && accountInfoResponseModel.confirmPassword.isNotEmpty()
                && accountInfoResponseModel.newPassword != accountInfoResponseModel.confirmPassword
            ) {
                context.mContentViewBinding.layoutName.error =
                    context.getString(R.string.password_match_issue)
                AppUtils.shakeView(context, context.mContentViewBinding.layoutName)
                context.mContentViewBinding.layoutName.requestFocus()
                flag = false
            } else {
                // Disabling the error removes its reserved space; setting a non-null error later
                // enables it again.
                context.mContentViewBinding.layoutName.isErrorEnabled = false
                context.mContentViewBinding.layoutName.error = null
            }
        }

        // The new-password rules mirror the confirm rules (required, then at least 6 characters)
        // but are shown on layoutPostal.
        if (accountInfoResponseModel.passwordChanged) {
            if (accountInfoResponseModel.newPassword.isBlank()) {
                context.mContentViewBinding.layoutPostal.error =
                    "${context.getString(R.string.new_password)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutPostal)
                context.mContentViewBinding.layoutPostal.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.newPassword.length < 6) {
                context.mContentViewBinding.layoutPostal.error =
                    context.getString(R.string.alert_new_password_validation)
                AppUtils.shakeView(context, context.mContentViewBinding.layoutPostal)
                context.mContentViewBinding.layoutPostal.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutPostal.isErrorEnabled = false
                context.mContentViewBinding.layoutPostal.error = null
            }
        }

        // The current password is required when either the email or the password changes, and must
        // also be at least 6 characters.
        if (accountInfoResponseModel.emailChanged || accountInfoResponseModel.passwordChanged) {
            if (accountInfoResponseModel.currentPassword.isBlank()) {
                context.mContentViewBinding.layoutEmail.error =
                    "${context.getString(R.string.current_password)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutEmail)
                context.mContentViewBinding.layoutEmail.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.currentPassword.length < 6) {
                context.mContentViewBinding.layoutEmail.error =
                    context.getString(R.string.alert_current_password_validation)
                AppUtils.shakeView(context, context.mContentViewBinding.layoutEmail)
                context.mContentViewBinding.layoutEmail.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutEmail.isErrorEnabled = false
                context.mContentViewBinding.layoutEmail.error = null
            }
        }

        if (accountInfoResponseModel.emailChanged) {
            if (accountInfoResponseModel.email.isBlank()) {
                context.mContentViewBinding.layoutStreet.error =
                    "${context.getString(R.string.email)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutStreet)
                context.mContentViewBinding.layoutStreet.requestFocus()
                flag = false
            } else if (Patterns.EMAIL_ADDRESS.matcher(accountInfoResponseModel.email).matches().not()) {
                context.mContentViewBinding.layoutStreet.error =
                    "${context.getString(R.string.enter_a_valid)} ${context.getString(R.string.email)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutStreet)
                context.mContentViewBinding.layoutStreet.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutStreet.isErrorEnabled = false
                context.mContentViewBinding.layoutStreet.error = null
            }
        }

        // Gender is checked only when the config marks it both visible and required.
        if (accountInfoResponseModel.genderVisible && accountInfoResponseModel.genderRequired) {
            // A genderValue of 0 is treated as missing. The message goes into the text of
            // labelSubtitle, which is shown or hidden, and performClick opens the spinner so a
            // choice can be made right away.
            if (accountInfoResponseModel.genderValue == 0) {
                context.mContentViewBinding.labelSubtitle.visibility = View.VISIBLE
                context.mContentViewBinding.labelSubtitle.text =
                    "${context.getString(R.string.gender)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.labelTitle)
                AppUtils.shakeView(context, context.mContentViewBinding.spinnerCountry)
                AppUtils.shakeView(context, context.mContentViewBinding.labelSubtitle)
                context.mContentViewBinding.spinnerCountry.performClick()
                flag = false
            } else {
                context.mContentViewBinding.labelSubtitle.visibility = View.GONE
                context.mContentViewBinding.labelSubtitle.text = null
            }
        }

        // Mobile is checked only when it is both visible and required; blank is tested before
        // length.
        if (accountInfoResponseModel.mobileVisible && accountInfoResponseModel.mobileRequired) {
            if (accountInfoResponseModel.mobile.isBlank()) {
                context.mContentViewBinding.layoutLine3.error =
                    "${context.getString(R.string.mobile)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutLine3)
                context.mContentViewBinding.layoutLine3.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.mobile.trim().length < 9) {
                context.mContentViewBinding.layoutLine3.error =
                    "${context.getString(R.string.enter_a_valid)} ${context.getString(R.string.mobile)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutLine3)
                context.mContentViewBinding.layoutLine3.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutLine3.isErrorEnabled = false
                context.mContentViewBinding.layoutLine3.error = null
            }
        }

        // Nationality uses a label under spinnerState for its message and does not move focus.
        if (accountInfoResponseModel.nationalityVisible && accountInfoResponseModel.nationalityRequired) {
            if (accountInfoResponseModel.nationality.trim().isEmpty()) {
                context.mContentViewBinding.labelRegion.visibility = View.VISIBLE
                context.mContentViewBinding.labelRegion.text =
                    "${context.getString(R.string.nationality)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.spinnerState)
                AppUtils.shakeView(context, context.mContentViewBinding.labelRegion)
                flag = false
            } else {
                context.mContentViewBinding.labelRegion.visibility = View.GONE
                context.mContentViewBinding.labelRegion.text = null
            }
        }

        // Loyalty number is required only when visible and required; a value of spaces only counts
        // as empty.
        if (accountInfoResponseModel.loyaltyVisible && accountInfoResponseModel.loyaltyRequired) {
            if (accountInfoResponseModel.loyaltyNo.trim().isEmpty()) {
                context.mContentViewBinding.layoutRegion.error =
                    "${context.getString(R.string.loyalty)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutRegion)
                context.mContentViewBinding.layoutRegion.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutRegion.isErrorEnabled = false
                context.mContentViewBinding.layoutRegion.error = null
            }
        } else {
            context.mContentViewBinding.layoutRegion.isErrorEnabled = false
            context.mContentViewBinding.layoutRegion.error = null
        }

        // Tax and date of birth need only to be non-blank; no format check is done here.
        if (accountInfoResponseModel.taxVisible && accountInfoResponseModel.taxRequired) {
            if (accountInfoResponseModel.taxValue.isBlank()) {
                context.mContentViewBinding.layoutExtra.error =
                    "${context.getString(R.string.tax_vat_number)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutExtra)
                context.mContentViewBinding.layoutExtra.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutExtra.isErrorEnabled = false
                context.mContentViewBinding.layoutExtra.error = null
            }
        }

        if (accountInfoResponseModel.dobVisible && accountInfoResponseModel.dobRequired) {
            if (accountInfoResponseModel.dobValue.isBlank()) {
                context.mContentViewBinding.layoutPhone.error =
                    "${context.getString(R.string.date_of_birth)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.layoutPhone)
                context.mContentViewBinding.layoutPhone.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.layoutPhone.isErrorEnabled = false
                context.mContentViewBinding.layoutPhone.error = null
            }
        }

        // A required suffix is shown in one of two ways: as a spinner with a separate error label
        // when suffixHasOptions is set, or as a text field otherwise.
        if (accountInfoResponseModel.suffixVisible && accountInfoResponseModel.suffixRequired) {
            if (accountInfoResponseModel.suffixHasOptions) {
                // The message goes into labelAddress, whose visibility is switched with it;
                // labelPhone, the spinner and the label are shaken, and the spinner is opened.
                if (accountInfoResponseModel.suffixValue.isBlank()) {
                    context.mContentViewBinding.labelAddress.visibility = View.VISIBLE
                    context.mContentViewBinding.labelAddress.error =
                        "${context.getString(R.string.name_suffix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.labelPhone)
                    AppUtils.shakeView(context, context.mContentViewBinding.spinnerOption)
                    AppUtils.shakeView(context, context.mContentViewBinding.labelAddress)
                    context.mContentViewBinding.spinnerOption.performClick()
                    flag = false
                } else {
                    context.mContentViewBinding.labelAddress.visibility = View.GONE
                    context.mContentViewBinding.labelAddress.error = null
                }
            } else {
                // In the text-field form the error sits on layoutCompany, and focus moves there.
                if (accountInfoResponseModel.suffixValue.isBlank()) {
                    context.mContentViewBinding.layoutCompany.error =
                        "${context.getString(R.string.name_suffix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.layoutCompany)
                    context.mContentViewBinding.layoutCompany.requestFocus()
                    flag = false
                } else {
                    context.mContentViewBinding.layoutCompany.isErrorEnabled = false
                    context.mContentViewBinding.layoutCompany.error = null
                }
            }
        }

        // Last name and first name are always required, whatever the config says about other
        // fields.
        if (accountInfoResponseModel.lastName.isBlank()) {
            context.mContentViewBinding.layoutZip.error =
                "${context.getString(R.string.last_name)} ${context.getString(R.string.is_required)}"
            AppUtils.shakeView(context, context.mContentViewBinding.layoutZip)
            context.mContentViewBinding.layoutZip.requestFocus()
            flag = false
        } else {
            context.mContentViewBinding.layoutZip.isErrorEnabled = false
            context.mContentViewBinding.layoutZip.error = null
        }

        if (accountInfoResponseModel.firstName.isBlank()) {
            context.mContentViewBinding.layoutCity.error =
                "${context.getString(R.string.first_name)} ${context.getString(R.string.is_required)}"
            AppUtils.shakeView(context, context.mContentViewBinding.layoutCity)
            context.mContentViewBinding.layoutCity.requestFocus()
            flag = false
        } else {
            context.mContentViewBinding.layoutCity.isErrorEnabled = false
            context.mContentViewBinding.layoutCity.error = null
        }

        // The prefix follows the same two forms as the suffix: spinnerType with the labelHint
        // error when prefixHasOptions is set, or layoutNote otherwise.
        if (accountInfoResponseModel.prefixVisible && accountInfoResponseModel.prefixRequired) {
            if (accountInfoResponseModel.prefixHasOptions) {
                if (accountInfoResponseModel.prefixValue.isBlank()) {
                    context.mContentViewBinding.labelHint.visibility = View.VISIBLE
                    context.mContentViewBinding.labelHint.error =
                        "${context.getString(R.string.name_prefix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.labelMessage)
                    AppUtils.shakeView(context, context.mContentViewBinding.spinnerType)
                    AppUtils.shakeView(context, context.mContentViewBinding.labelHint)
                    context.mContentViewBinding.spinnerType.performClick()
                    flag = false
                } else {
                    context.mContentViewBinding.labelHint.visibility = View.GONE
                    context.mContentViewBinding.labelHint.error = null
                }
            } else {
                if (accountInfoResponseModel.prefixValue.isBlank()) {
                    context.mContentViewBinding.layoutNote.error =
                        "${context.getString(R.string.name_prefix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.layoutNote)
                    context.mContentViewBinding.layoutNote.requestFocus()
                    flag = false
                } else {
                    context.mContentViewBinding.layoutNote.isErrorEnabled = false
                    context.mContentViewBinding.layoutNote.error = null
                }
            }
        }

        // Reached with flag still true only when every check that applied passed.
        if (flag) {
            mContext.mContentViewBinding.setEnabled(true)
            // The save is subscribed on the io scheduler and observed on the main thread, so the
            // subscriber can update views.
            saveAccountInfo(mContext, accountInfoResponseModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // The same model is passed on so that the error dialog's retry action can work
                // with the values that were just submitted; a successful save closes the screen.
                .subscribe(AccountSaveSubscriber(this, accountInfoResponseModel, mContext, true))
        }
    }

    /**
     * The dialog text comes from NetworkUtils.getErrorMessage for the given throwable. The
     * try-again button gets ActionDialogListener with this validator and the same model, and the
     * dismiss button gets CloseDialogListener2.
     */
    fun showError(e: Throwable, accountInfoResponseModel: CustomerFormConfig2) {
        DialogHelper.showConfirmDialog(
            mContext,
            mContext.getString(R.string.error),
            NetworkUtils.getErrorMessage(mContext, e),
            false,
            mContext.getString(R.string.try_again),
            ActionDialogListener(this, accountInfoResponseModel),
            mContext.getString(R.string.dismiss),
            CloseDialogListener2
        )
    }
}
