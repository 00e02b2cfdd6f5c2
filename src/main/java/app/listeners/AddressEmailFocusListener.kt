/*
 * Checks whether an email address already belongs to a customer once the email field loses focus.
 * The check runs only when the trimmed text is non-empty and matches Android's email pattern.
 * Before the request, the binding's enabled flag is set true. The request runs on the IO
 * scheduler, and AddressEmailCheckSubscriber later clears the flag and may show the dialog.
 * Gaining focus, blank text or a malformed address do nothing.
 */
package app.listeners

import android.util.Patterns
import android.view.View
import app.logging.checkCustomerByEmail
import com.google.android.material.textfield.TextInputEditText
import com.jalrivio.activities.AddEditAddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class AddressEmailFocusListener(val activity: AddEditAddressActivity) :
        View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when {
            // Only losing focus triggers the check, so it runs once the user leaves the field.
            !hasFocus -> {
                // The cast throws ClassCastException unless this listener is attached to a
                // TextInputEditText.
                val editBox = v as TextInputEditText
                when {
                    !editBox.text!!.toString().trim { it <= ' ' }.isEmpty() -> {
                        when (Patterns.EMAIL_ADDRESS
                                .matcher(editBox.text!!.toString().trim { it <= ' ' }).matches()) {
                            true -> {
                                // Set before the request starts; the subscriber resets it on both
                                // result and error.
                                activity.binding.setEnabled(true)
                                // The trimmed text is sent; results return on the main thread
                                // because the subscriber updates the binding.
                                checkCustomerByEmail(activity, editBox.text!!.toString().trim { it <= ' ' })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(AddressEmailCheckSubscriber(this, activity, true))
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }
}
