/*
 * Checks the email once the field loses focus. Blank or malformed text is ignored, and a valid
 * address starts a customer lookup whose result CustomerCheckObserver handles.
 */
package app.listeners

import android.util.Patterns
import android.view.View
import app.logging.checkCustomerByEmail
import app.util.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.jalrivio.activities.AddAddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers

//
//	Email live validation
//
class EmailFocusListener(val activity: AddAddressActivity) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View?, hasFocus: Boolean) {

    // focus return
    if (hasFocus) return

    // get email address
    val mEmail = (view as TextInputEditText).text!!.toString().trim { it <= ' ' }

    // empty email
    if (mEmail.isEmpty()) return

    // check valid email
    if (Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {

      // enable loader and fetch response
      activity.mContentViewBinding.setEditable(true)
      AppUtils.hideKeyboard(activity)
      // The request runs on the IO scheduler and results are delivered on the main thread, so the
      // observer can update views.
      checkCustomerByEmail(activity, mEmail).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CustomerCheckObserver(this, activity, true))
    }

  }

}
