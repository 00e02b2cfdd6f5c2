/*
 * Validates the address form of AddEditAddressActivity field by field and shows inline errors,
 * then either saves the address through the API or hands it straight back as the activity result.
 * validateAndSubmit reads values from AddressFormConfig and the activity binding. When every check
 * passes and activity.request is null, it builds a JSON body and subscribes SaveAddressObserver to
 * saveAddress, which runs on an IO thread while results are observed on the main thread.
 * showResultAndFinish, showError and showErrorWithRetry report a response or a failure, and
 * returnAddressResult returns the form's address data through an Intent and finishes the activity.
 * requestLocation is separate: it either checks location settings through Google Play services or
 * asks for the fine location permission.
 */
package app.ui.actions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Patterns
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.jalrivio.R
import com.jalrivio.activities.AddEditAddressActivity
import app.cart.AddressFormConfig
import app.model.ApiResponse
import app.logging.saveAddress
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import app.util.DeviceUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * Controller that handles the address form validation, the submission of the address
 * and the location request for [AddEditAddressActivity].
 */
class AddressFormController(val activity: AddEditAddressActivity) {

    /**
     * Validate all form fields and submit the address to the API if valid.
     */
    fun validateAndSubmit(config: AddressFormConfig) {
        // isValid starts true and is only ever cleared, so every check still runs after a failure
        // and all invalid fields show their errors in one pass. Each failing check calls
        // requestFocus or performClick, so the last failing field in this order ends up focused.
        var isValid = true

        // The state is required only when the selected country's entry says so, and this check
        // applies only while stateChanged is false. For example, with stateRequired true,
        // stateChanged false and region "  ", the trimmed region is empty and inputLayout8 gets
        // the error. When stateChanged is true, the typed region is not checked. getCountryIndex
        // must be a valid index into countryData, or this line throws.
        if (config.countryData[config.getCountryIndex()].stateRequired && !config.stateChanged && config.addressData.region.trim().isEmpty()) {
            activity.binding.inputLayout8.isErrorEnabled = true
            activity.binding.inputLayout8.error =
                activity.getString(R.string.state_province) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.binding.inputLayout8)
            activity.binding.inputLayout8.requestFocus()
            isValid = false
        } else {
            // The else branches clear errors left over from an earlier submit, because the same
            // layouts are reused across attempts.
            activity.binding.inputLayout8.isErrorEnabled = false
            activity.binding.inputLayout8.error = null
        }

        // City errors appear in a separate TextView (textView1), not on a layout's error. The
        // shake targets textView2 and focus goes to spinner1. When the city is not required, the
        // message is hidden as well, so a stale error cannot remain.
        if (config.cityRequired) {
            if (config.addressData.city.isNullOrEmpty()) {
                activity.binding.textView1.visibility = View.VISIBLE
                activity.binding.textView1.text =
                    activity.getString(R.string.city) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.textView2)
                activity.binding.spinner1.requestFocus()
                isValid = false
            } else {
                activity.binding.textView1.text = ""
                activity.binding.textView1.visibility = View.GONE
            }
        } else {
            activity.binding.textView1.text = ""
            activity.binding.textView1.visibility = View.GONE
        }

        // Rebuild the street lines from the two input fields
        config.addressData.street = ArrayList()
        // The `!!` throws if an EditText has null text. Street is replaced with a new two-entry
        // list on every submit, so lines do not pile up across attempts. Index 0 always comes from
        // editText2 and index 1 from editText3, even when the second line is empty.
        config.addressData.street.add(activity.binding.editText2.text!!.toString().trim())
        config.addressData.street.add(activity.binding.editText3.text!!.toString().trim())

        // Only the first street line is required; the second may be empty.
        if (config.addressData.street[0].trim().isEmpty()) {
            activity.binding.inputLayout9.isErrorEnabled = true
            activity.binding.inputLayout9.error =
                activity.getString(R.string.street_address) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.binding.inputLayout9)
            activity.binding.inputLayout9.requestFocus()
            isValid = false
        } else {
            activity.binding.inputLayout9.isErrorEnabled = false
            activity.binding.inputLayout9.error = null
        }

        // The telephone is checked only when it is both visible and required. A non-empty value
        // must then match Android's Patterns.PHONE. When the field is not required, any value
        // passes without a format check.
        if (config.telephoneVisible && config.telephoneRequired) {
            val telephone = config.addressData.telephone
            if (telephone.trim().isEmpty()) {
                activity.binding.inputLayout12.isErrorEnabled = true
                activity.binding.inputLayout12.error =
                    activity.getString(R.string.phone_number) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.inputLayout12)
                activity.binding.inputLayout12.requestFocus()
                isValid = false
            } else if (Patterns.PHONE.matcher(telephone.trim()).matches()) {
                activity.binding.inputLayout12.isErrorEnabled = false
                activity.binding.inputLayout12.error = null
            } else {
                activity.binding.inputLayout12.isErrorEnabled = true
                activity.binding.inputLayout12.error =
                    activity.getString(R.string.enter_a_valid) + " " + activity.getString(R.string.phone_number)
                AppUtils.shakeView(activity, activity.binding.inputLayout12)
                activity.binding.inputLayout12.requestFocus()
                isValid = false
            }
        }

        // This error branch does not set isErrorEnabled itself. TextInputLayout's setError with a
        // non-null message turns error display on by itself.
        if (config.companyVisible && config.companyRequired) {
            if (config.addressData.company.trim().isEmpty()) {
                activity.binding.inputLayout1.error =
                    activity.getString(R.string.company) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.inputLayout1)
                activity.binding.inputLayout1.requestFocus()
                isValid = false
            } else {
                activity.binding.inputLayout1.isErrorEnabled = false
                activity.binding.inputLayout1.error = null
            }
        }

        if (config.faxVisible && config.faxRequired) {
            if (config.addressData.fax.trim().isEmpty()) {
                activity.binding.inputLayout3.error =
                    activity.getString(R.string.fax) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.inputLayout3)
                activity.binding.inputLayout3.requestFocus()
                isValid = false
            } else {
                activity.binding.inputLayout3.isErrorEnabled = false
                activity.binding.inputLayout3.error = null
            }
        }

        // The email is checked only when DeviceUtils.isTablet returns false. On tablets, the email
        // is neither required nor format-checked here.
        if (!DeviceUtils.isTablet(activity)) {
            val email = config.addressData.email
            if (email.trim().isEmpty()) {
                activity.binding.inputLayout2.error =
                    activity.getString(R.string.email) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.inputLayout2)
                activity.binding.inputLayout2.requestFocus()
                isValid = false
            } else if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                activity.binding.inputLayout2.isErrorEnabled = false
                activity.binding.inputLayout2.error = null
            } else {
                activity.binding.inputLayout2.error =
                    activity.getString(R.string.enter_a_valid) + " " + activity.getString(R.string.email)
                AppUtils.shakeView(activity, activity.binding.inputLayout2)
                activity.binding.inputLayout2.requestFocus()
                isValid = false
            }
        }

        // When the suffix has options, the error goes on textView9 and spinner5.performClick opens
        // the spinner so a value can be picked. Without options, the free-text layout
        // inputLayout11 shows the error.
        if (config.suffixVisible && config.suffixRequired) {
            val suffix = config.addressData.suffix
            if (config.suffixHasOptions) {
                if (suffix.trim().isEmpty()) {
                    activity.binding.textView9.visibility = View.VISIBLE
                    activity.binding.textView9.error =
                        activity.getString(R.string.name_suffix) + " " + activity.getString(R.string.is_required)
                    AppUtils.shakeView(activity, activity.binding.textView10)
                    AppUtils.shakeView(activity, activity.binding.spinner5)
                    AppUtils.shakeView(activity, activity.binding.textView9)
                    activity.binding.spinner5.performClick()
                    isValid = false
                } else {
                    activity.binding.textView9.visibility = View.GONE
                    activity.binding.textView9.error = null
                }
            } else if (suffix.trim().isEmpty()) {
                activity.binding.inputLayout11.error =
                    activity.getString(R.string.name_suffix) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.inputLayout11)
                activity.binding.inputLayout11.requestFocus()
                isValid = false
            } else {
                activity.binding.inputLayout11.isErrorEnabled = false
                activity.binding.inputLayout11.error = null
            }
        }

        // Last and first names use isNullOrEmpty without trim, so a whitespace-only name passes
        // here, unlike the other fields. Last name is checked before first name, so when both are
        // empty, first name takes focus unless the prefix check fails after it.
        if (config.addressData.lastName.isNullOrEmpty()) {
            activity.binding.inputLayout5.error =
                activity.getString(R.string.last_name) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.binding.inputLayout5)
            activity.binding.inputLayout5.requestFocus()
            isValid = false
        } else {
            activity.binding.inputLayout5.isErrorEnabled = false
            activity.binding.inputLayout5.error = null
        }

        if (config.addressData.firstName.isNullOrEmpty()) {
            activity.binding.inputLayout4.error =
                activity.getString(R.string.first_name) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.binding.inputLayout4)
            activity.binding.inputLayout4.requestFocus()
            isValid = false
        } else {
            activity.binding.inputLayout4.isErrorEnabled = false
            activity.binding.inputLayout4.error = null
        }

        // Mirrors the suffix check: spinner3 and textView4 are used when the prefix has options,
        // and inputLayout7 is used for a free-text prefix.
        if (config.prefixVisible && config.prefixRequired) {
            val prefix = config.addressData.prefix
            if (config.prefixHasOptions) {
                if (prefix.trim().isEmpty()) {
                    activity.binding.textView4.visibility = View.VISIBLE
                    activity.binding.textView4.error =
                        activity.getString(R.string.name_prefix) + " " + activity.getString(R.string.is_required)
                    AppUtils.shakeView(activity, activity.binding.textView5)
                    AppUtils.shakeView(activity, activity.binding.spinner3)
                    AppUtils.shakeView(activity, activity.binding.textView4)
                    activity.binding.spinner3.performClick()
                    isValid = false
                } else {
                    activity.binding.textView4.visibility = View.GONE
                    activity.binding.textView4.error = null
                }
            } else if (prefix.trim().isEmpty()) {
                activity.binding.inputLayout7.error =
                    activity.getString(R.string.name_prefix) + " " + activity.getString(R.string.is_required)
                AppUtils.shakeView(activity, activity.binding.inputLayout7)
                activity.binding.inputLayout7.requestFocus()
                isValid = false
            } else {
                activity.binding.inputLayout7.isErrorEnabled = false
                activity.binding.inputLayout7.error = null
            }
        }

        // Once the form is valid, the keyboard is hidden. A null activity.request leads to the API
        // save. Otherwise, the address goes back to the caller through returnAddressResult without
        // any network call.
        if (isValid) {
            AppUtils.hideKeyboard(activity)
            if (activity.request == null) {
                activity.binding.setEnabled(true)

                // The activity's addressId is what gets passed as the second argument to
                // saveAddress.
                val customerId = activity.addressId
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("prefix", config.addressData.prefix.trim())
                    // A null or empty first name is sent as "", otherwise it is trimmed. For
                    // middleName and lastName, a null value from ?.trim() makes JSONObject.put
                    // remove the key, so that field is left out of the body.
                    jsonObject.put(
                        "firstName",
                        if (config.addressData.firstName.isNullOrEmpty()) "" else config.addressData.firstName?.trim()
                    )
                    jsonObject.put("middleName", config.addressData.middleName?.trim())
                    jsonObject.put("lastName", config.addressData.lastName?.trim())
                    jsonObject.put("suffix", config.addressData.suffix.trim())
                    jsonObject.put("company", config.addressData.company.trim())
                    jsonObject.put("telephone", config.addressData.telephone.trim())
                    jsonObject.put("fax", config.addressData.fax.trim())
                    val jsonArray = JSONArray()
                    // streetLineCount decides how many street lines are sent. 0 gives an empty
                    // array, 1 sends only line one, and 2 or more sends both. For example, with a
                    // count of 1 and "Apt 4" in editText3, only the first line is sent.
                    if (config.streetLineCount > 0) {
                        jsonArray.put(config.addressData.street[0].trim())
                    }
                    if (config.streetLineCount > 1) {
                        jsonArray.put(config.addressData.street[1].trim())
                    }
                    jsonObject.put("street", jsonArray)
                    jsonObject.put("city", config.addressData.city.trim())
                    // Three region cases apply. If a state is selected and stateChanged is true,
                    // the stored regionId is sent with region "". If a state is selected and
                    // stateChanged is false, region_id is 0 and the trimmed typed region is sent.
                    // If no state is selected, both fields are zeroed or blank.
                    if (config.isStateSelected()) {
                        jsonObject.put("region_id", if (config.stateChanged) config.addressData.regionId else 0)
                        jsonObject.put("region", if (config.stateChanged) "" else config.addressData.region.trim())
                    } else {
                        jsonObject.put("region_id", 0)
                        jsonObject.put("region", "")
                    }
                    jsonObject.put("postcode", config.addressData.postcode.trim())
                    jsonObject.put("country_id", config.addressData.countryId)
                    // The boolean flags are sent as the strings "1" and "0", not as JSON booleans.
                    jsonObject.put("default_billing", if (config.addressData.isDefaultBilling) "1" else "0")
                    jsonObject.put("default_shipping", if (config.addressData.isDefaultShipping) "1" else "0")
                    jsonObject.put("saveInAddressBook", if (config.addressData.extraFlag) "1" else "0")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val jsonData = jsonObject.toString()
                // subscribeOn puts the saveAddress work on the IO scheduler. observeOn delivers
                // the results on the main thread, so SaveAddressObserver can update views and
                // dialogs.
                saveAddress(activity, customerId, jsonData).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(SaveAddressObserver(this@AddressFormController, config, activity, true))
            } else {
                returnAddressResult()
            }
        }
    }

    /**
     * Show the response message and return the address data as the result.
     */
    fun showResultAndFinish(response: ApiResponse) {
        // The server's message is shown as a toast before the address is returned, so success
        // needs no second screen.
        ToastUtils.show(activity, response.message)
        returnAddressResult()
    }

    /**
     * Return the address data to the caller as the activity result and finish.
     */
    fun returnAddressResult() {
        // The `!!` throws if the binding has no form data. The caller reads the address back from
        // the result Intent under the key "addressData".
        val intent = Intent()
        val config = activity.binding.mFormData!!
        intent.putExtra("addressData", config.addressData)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Show an API error with the default dismiss message.
     */
    fun showError(response: ApiResponse) {
        // The error text is the API response's message. Only the dismiss label is paired with a
        // listener (the shared DismissDialogListener.instance); the last two positions are null,
        // where showErrorWithRetry passes a second label and listener.
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            response.message,
            false,
            activity.getString(R.string.dismiss),
            DismissDialogListener.instance,
            null,
            null
        )
    }

    /**
     * Show a retryable error dialog with retry and dismiss options.
     */
    fun showErrorWithRetry(e: Throwable, config: AddressFormConfig) {
        // The message comes from NetworkUtils.getErrorMessage for the throwable. "Try again" pairs
        // with a RetryDialogListener that holds this config, and "Dismiss" pairs with
        // FinishActivityListener.
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            NetworkUtils.getErrorMessage(activity, e),
            false,
            activity.getString(R.string.try_again),
            RetryDialogListener(this@AddressFormController, config),
            activity.getString(R.string.dismiss),
            FinishActivityListener(this@AddressFormController)
        )
    }

    /**
     * Ask for the fine location permission when it is missing; otherwise check the
     * location settings with a high-accuracy location request.
     */
    fun requestLocation() {
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The LocationManager is stored on the activity before the permission check, so it is set
        // even when permission is missing.
        activity.locationManager = locationManager
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Each call builds its own GoogleApiClient. connect() is asynchronous, and the
            // settings check is queued right after it.
            val googleApiClient = GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .build()
            googleApiClient.connect()
            val locationRequest = LocationRequest()
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // The intervals are in milliseconds: 10 s normal and 5 s fastest. Here they only
            // describe the request whose settings are checked; no location updates are started in
            // this method.
            locationRequest.setInterval(10000)
            locationRequest.setFastestInterval(5000)
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            // setAlwaysShow(true) asks Play services to show the settings prompt whenever the
            // check finds a change is needed.
            builder.setAlwaysShow(true)
            val result = LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient,
                builder.build()
            )
            // The wrapper callback disconnects this call's client first and then passes the result
            // to LocationSettingsCallback. The client is therefore released once a result arrives.
            val settingsCallback = LocationSettingsCallback<LocationSettingsResult>(this@AddressFormController)
            result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
                override fun onResult(settingsResult: LocationSettingsResult) {
                    googleApiClient.disconnect()
                    settingsCallback.onResult(settingsResult)
                }
            })

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // When the system says a rationale should be shown, a toast explains the need before
            // the same permission request is made. Both branches use request code 1012, and the
            // result comes back to the activity's onRequestPermissionsResult with that code.
            ToastUtils.show(
                activity,
                activity.getString(R.string.access_needed_to_fill_address)
            )
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1012
            )
        } else {
            // This branch runs on the first request and also after a "don't ask again" denial. In
            // the latter case, Android returns the denial without showing a dialog.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1012
            )
        }
    }
}
