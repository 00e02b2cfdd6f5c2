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
 * Validates the account-info form held by the activity's binding and, if every check passes, saves
 * it. Each message is shown on the field that failed.
 */
class AccountInfoValidator(
    val mContext: AccountInfoActivity
) {

    /**
     * Opens a date-of-birth picker. It starts at selectedDate when that parses with dateFormat,
     * and otherwise at today.
     */
    fun showDatePicker(v: View, selectedDate: String, dateFormat: String) {

        // This calendar is also handed to the listener, so it must hold the parsed date before the
        // listener is built.
        val cal = Calendar.getInstance()

        var year = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no
        // adjustment is needed.
        var month = cal.get(Calendar.MONTH)
        var day = cal.get(Calendar.DAY_OF_MONTH)

        // A parse failure is only logged, and year, month and day keep today's values. Because
        // cal.time is assigned only after a successful parse, cal still holds today too.
        try {
            if (selectedDate.isBlank().not()) {
                val selectedDateDT = SimpleDateFormat(dateFormat, Locale.US).parse(selectedDate)
                cal.time = selectedDateDT

                year = cal.get(Calendar.YEAR)
                month = cal.get(Calendar.MONTH)
                day = cal.get(Calendar.DAY_OF_MONTH)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val listener = DateOfBirthPickerListener(cal, dateFormat, v)

        val datePickerDialog = DatePickerDialog(
            mContext, R.style.AlertDialogTheme, listener,
            year, month, day
        )

        // The latest selectable date is 18 years before today
        val newCalendar = Calendar.getInstance()
        // Only the year changes, so month and day stay today's; for example, a date 18 years back
        // keeps the same day of the year. On a lenient calendar, Feb 29 moved to a non-leap year
        // rolls over to Mar 1.
        newCalendar.set(Calendar.YEAR, newCalendar.get(Calendar.YEAR) - 18)
        datePickerDialog.datePicker.maxDate = newCalendar.timeInMillis

        datePickerDialog.show()
    }

    /**
     * All checks always run, so every invalid field shows its message at once. Each failing text
     * field calls requestFocus, so the failing field checked last ends up focused. The checks go
     * from the bottom of the form to the top, which leaves focus on the topmost error. Reordering
     * the checks changes which field gets focus.
     */
    fun validate(accountInfoResponseModel: CustomerFormConfig2) {
        val context = mContext
        var flag = true

        // The confirm-password check runs before the new-password check. When both fail, focus
        // goes to the new password field.
        if (accountInfoResponseModel.passwordChanged) {
            if (accountInfoResponseModel.confirmPassword.isBlank()) {
                context.mContentViewBinding.confirmNewPassword.error =
                    "${context.getString(R.string.confirm_new_password)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.confirmNewPassword)
                context.mContentViewBinding.confirmNewPassword.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.confirmPassword.length < 6) {
                context.mContentViewBinding.confirmNewPassword.error =
                    context.getString(R.string.alert_new_confirm_password_validation)
                AppUtils.shakeView(context, context.mContentViewBinding.confirmNewPassword)
                context.mContentViewBinding.confirmNewPassword.requestFocus()
                flag = false
            } else if (
                accountInfoResponseModel.newPassword.isNotEmpty()
                && accountInfoResponseModel.confirmPassword.isNotEmpty()
                && accountInfoResponseModel.newPassword != accountInfoResponseModel.confirmPassword
            ) {
                context.mContentViewBinding.confirmNewPassword.error =
                    context.getString(R.string.password_match_issue)
                AppUtils.shakeView(context, context.mContentViewBinding.confirmNewPassword)
                context.mContentViewBinding.confirmNewPassword.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.confirmNewPassword.isErrorEnabled = false
                context.mContentViewBinding.confirmNewPassword.error = null
            }
        }

        if (accountInfoResponseModel.passwordChanged) {
            if (accountInfoResponseModel.newPassword.isBlank()) {
                context.mContentViewBinding.newPassword.error =
                    "${context.getString(R.string.new_password)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.newPassword)
                context.mContentViewBinding.newPassword.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.newPassword.length < 6) {
                context.mContentViewBinding.newPassword.error =
                    context.getString(R.string.alert_new_password_validation)
                AppUtils.shakeView(context, context.mContentViewBinding.newPassword)
                context.mContentViewBinding.newPassword.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.newPassword.isErrorEnabled = false
                context.mContentViewBinding.newPassword.error = null
            }
        }

        // Changing either the email or the password requires the current password.
        if (accountInfoResponseModel.emailChanged || accountInfoResponseModel.passwordChanged) {
            if (accountInfoResponseModel.currentPassword.isBlank()) {
                context.mContentViewBinding.currentPassword.error =
                    "${context.getString(R.string.current_password)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.currentPassword)
                context.mContentViewBinding.currentPassword.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.currentPassword.length < 6) {
                context.mContentViewBinding.currentPassword.error =
                    context.getString(R.string.alert_current_password_validation)
                AppUtils.shakeView(context, context.mContentViewBinding.currentPassword)
                context.mContentViewBinding.currentPassword.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.currentPassword.isErrorEnabled = false
                context.mContentViewBinding.currentPassword.error = null
            }
        }

        if (accountInfoResponseModel.emailChanged) {
            if (accountInfoResponseModel.email.isBlank()) {
                context.mContentViewBinding.email.error =
                    "${context.getString(R.string.email)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.email)
                context.mContentViewBinding.email.requestFocus()
                flag = false
            } else if (Patterns.EMAIL_ADDRESS.matcher(accountInfoResponseModel.email).matches().not()) {
                context.mContentViewBinding.email.error =
                    "${context.getString(R.string.enter_a_valid)} ${context.getString(R.string.email)}"
                AppUtils.shakeView(context, context.mContentViewBinding.email)
                context.mContentViewBinding.email.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.email.isErrorEnabled = false
                context.mContentViewBinding.email.error = null
            }
        }

        if (accountInfoResponseModel.genderVisible && accountInfoResponseModel.genderRequired) {
            // A gender value of 0 is treated as no selection. The spinner is opened instead of
            // focused so the user can pick straight away.
            if (accountInfoResponseModel.genderValue == 0) {
                context.mContentViewBinding.genderError.visibility = View.VISIBLE
                context.mContentViewBinding.genderError.text =
                    "${context.getString(R.string.gender)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.gender)
                AppUtils.shakeView(context, context.mContentViewBinding.genderSp)
                AppUtils.shakeView(context, context.mContentViewBinding.genderError)
                context.mContentViewBinding.genderSp.performClick()
                flag = false
            } else {
                context.mContentViewBinding.genderError.visibility = View.GONE
                context.mContentViewBinding.genderError.text = null
            }
        }

        if (accountInfoResponseModel.mobileVisible && accountInfoResponseModel.mobileRequired) {
            if (accountInfoResponseModel.mobile.isBlank()) {
                context.mContentViewBinding.mobile.error =
                    "${context.getString(R.string.mobile)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.mobile)
                context.mContentViewBinding.mobile.requestFocus()
                flag = false
            } else if (accountInfoResponseModel.mobile.trim().length < 9) {
                context.mContentViewBinding.mobile.error =
                    "${context.getString(R.string.enter_a_valid)} ${context.getString(R.string.mobile)}"
                AppUtils.shakeView(context, context.mContentViewBinding.mobile)
                context.mContentViewBinding.mobile.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.mobile.isErrorEnabled = false
                context.mContentViewBinding.mobile.error = null
            }
        }

        if (accountInfoResponseModel.nationalityVisible && accountInfoResponseModel.nationalityRequired) {
            // Nationality comes from a spinner, so only the shake and error text are shown and
            // nothing is focused.
            if (accountInfoResponseModel.nationality.trim().isEmpty()) {
                context.mContentViewBinding.nationalityError.visibility = View.VISIBLE
                context.mContentViewBinding.nationalityError.text =
                    "${context.getString(R.string.nationality)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.spNationality)
                AppUtils.shakeView(context, context.mContentViewBinding.nationalityError)
                flag = false
            } else {
                context.mContentViewBinding.nationalityError.visibility = View.GONE
                context.mContentViewBinding.nationalityError.text = null
            }
        }

        if (accountInfoResponseModel.loyaltyVisible && accountInfoResponseModel.loyaltyRequired) {
            if (accountInfoResponseModel.loyaltyNo.trim().isEmpty()) {
                context.mContentViewBinding.loyalty.error =
                    "${context.getString(R.string.loyalty)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.loyalty)
                context.mContentViewBinding.loyalty.requestFocus()
                flag = false
            }
        } else {
            context.mContentViewBinding.loyalty.isErrorEnabled = false
            context.mContentViewBinding.loyalty.error = null
        }

        if (accountInfoResponseModel.taxVisible && accountInfoResponseModel.taxRequired) {
            if (accountInfoResponseModel.taxValue.isBlank()) {
                context.mContentViewBinding.taxVatNumber.error =
                    "${context.getString(R.string.tax_vat_number)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.taxVatNumber)
                context.mContentViewBinding.taxVatNumber.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.taxVatNumber.isErrorEnabled = false
                context.mContentViewBinding.taxVatNumber.error = null
            }
        }

        if (accountInfoResponseModel.dobVisible && accountInfoResponseModel.dobRequired) {
            if (accountInfoResponseModel.dobValue.isBlank()) {
                context.mContentViewBinding.dateOfBirth.error =
                    "${context.getString(R.string.date_of_birth)} ${context.getString(R.string.is_required)}"
                AppUtils.shakeView(context, context.mContentViewBinding.dateOfBirth)
                context.mContentViewBinding.dateOfBirth.requestFocus()
                flag = false
            } else {
                context.mContentViewBinding.dateOfBirth.isErrorEnabled = false
                context.mContentViewBinding.dateOfBirth.error = null
            }
        }

        if (accountInfoResponseModel.suffixVisible && accountInfoResponseModel.suffixRequired) {
            // With options, the suffix is picked from a spinner and its error goes to a separate
            // view. Without options, it is a free-text field.
            if (accountInfoResponseModel.suffixHasOptions) {
                if (accountInfoResponseModel.suffixValue.isBlank()) {
                    context.mContentViewBinding.suffixError.visibility = View.VISIBLE
                    context.mContentViewBinding.suffixError.error =
                        "${context.getString(R.string.name_suffix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.suffixHeading)
                    AppUtils.shakeView(context, context.mContentViewBinding.suffixSp)
                    AppUtils.shakeView(context, context.mContentViewBinding.suffixError)
                    context.mContentViewBinding.suffixSp.performClick()
                    flag = false
                } else {
                    context.mContentViewBinding.suffixError.visibility = View.GONE
                    context.mContentViewBinding.suffixError.error = null
                }
            } else {
                if (accountInfoResponseModel.suffixValue.isBlank()) {
                    context.mContentViewBinding.suffix.error =
                        "${context.getString(R.string.name_suffix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.suffix)
                    context.mContentViewBinding.suffix.requestFocus()
                    flag = false
                } else {
                    context.mContentViewBinding.suffix.isErrorEnabled = false
                    context.mContentViewBinding.suffix.error = null
                }
            }
        }

        if (accountInfoResponseModel.lastName.isBlank()) {
            context.mContentViewBinding.lastName.error =
                "${context.getString(R.string.last_name)} ${context.getString(R.string.is_required)}"
            AppUtils.shakeView(context, context.mContentViewBinding.lastName)
            context.mContentViewBinding.lastName.requestFocus()
            flag = false
        } else {
            context.mContentViewBinding.lastName.isErrorEnabled = false
            context.mContentViewBinding.lastName.error = null
        }

        if (accountInfoResponseModel.firstName.isBlank()) {
            context.mContentViewBinding.firstName.error =
                "${context.getString(R.string.first_name)} ${context.getString(R.string.is_required)}"
            AppUtils.shakeView(context, context.mContentViewBinding.firstName)
            context.mContentViewBinding.firstName.requestFocus()
            flag = false
        } else {
            context.mContentViewBinding.firstName.isErrorEnabled = false
            context.mContentViewBinding.firstName.error = null
        }

        if (accountInfoResponseModel.prefixVisible && accountInfoResponseModel.prefixRequired) {
            // Same split as the suffix: a spinner with a separate error view when options exist,
            // and a text field otherwise.
            if (accountInfoResponseModel.prefixHasOptions) {
                if (accountInfoResponseModel.prefixValue.isBlank()) {
                    context.mContentViewBinding.prefixError.visibility = View.VISIBLE
                    context.mContentViewBinding.prefixError.error =
                        "${context.getString(R.string.name_prefix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.prefixHeading)
                    AppUtils.shakeView(context, context.mContentViewBinding.prefixSp)
                    AppUtils.shakeView(context, context.mContentViewBinding.prefixError)
                    context.mContentViewBinding.prefixSp.performClick()
                    flag = false
                } else {
                    context.mContentViewBinding.prefixError.visibility = View.GONE
                    context.mContentViewBinding.prefixError.error = null
                }
            } else {
                if (accountInfoResponseModel.prefixValue.isBlank()) {
                    context.mContentViewBinding.prefix.error =
                        "${context.getString(R.string.name_prefix)} ${context.getString(R.string.is_required)}"
                    AppUtils.shakeView(context, context.mContentViewBinding.prefix)
                    context.mContentViewBinding.prefix.requestFocus()
                    flag = false
                } else {
                    context.mContentViewBinding.prefix.isErrorEnabled = false
                    context.mContentViewBinding.prefix.error = null
                }
            }
        }

        // Saving starts only when no check set flag to false. The loading state is switched on
        // before the request is sent.
        if (flag) {
            mContext.mContentViewBinding.loading = true
            saveAccountInfo(mContext, accountInfoResponseModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : AccountSaveSubscriber(mContext, true) {

                    override fun onError(e: Throwable) {
                        // The same model is passed on so that the error dialog's retry action can
                        // work with the values that were just submitted.
                        showError(e, accountInfoResponseModel)
                    }

                    override fun onSuccess(message: String) {
                        // A successful save closes the screen.
                        mContext.onBackPressed()
                    }
                })
        }
    }

    /**
     * Shows the request error in a dialog with a retry button and a dismiss button. The retry
     * listener receives this validator and the model.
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
