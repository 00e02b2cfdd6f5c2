/*
 * Checks an address form held in observable fields bound to AddAddressActivity, then uploads the
 * chosen images and documents as multipart parts. submit checks fields in a fixed order and stops
 * at the first failure, which it marks on a layout of the activity's binding by setting an error,
 * shaking it and focusing it. Once every check passes, each stored path goes through
 * createFilePart, the street lines are joined, and one of two upload calls runs on the io
 * scheduler with results observed on the main thread. showError offers a retry dialog for
 * failures.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Patterns
import android.view.View
import androidx.databinding.ObservableField
import app.logging.addPrescription
import app.logging.addPrescriptionWithFiles
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.AddAddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * images and files hold local file paths that must be filled before submit; every ObservableField
 * starts as an empty string and is read only when submit runs.
 */
class AddAddressViewModel(@JvmField val activity: AddAddressActivity) {
    var images: ArrayList<String> = ArrayList()
    var files: ArrayList<String> = ArrayList()
    @JvmField var firstName = ObservableField("")
    @JvmField var email = ObservableField("")
    @JvmField var mobile = ObservableField("")
    var city = ObservableField("")
    @JvmField var zipCode = ObservableField("")
    var state = ObservableField("")
    var country = ObservableField("")
    @JvmField var streetAddress1 = ObservableField("")
    @JvmField var streetAddress2 = ObservableField("")

    /**
     * Only the first failing rule is reported per call, and later fields are not checked until it
     * passes; each message starts with a space and joins two string resources.
     */
    fun submit() {

        // Each error goes to the layout named in its branch, not one matching the field: the name
        // error uses emailLayout, email errors use nameLayout, mobile errors descriptionLayout,
        // and the street lines use phoneLayout and addressLayout.
        if (firstName.get().isNullOrEmpty()) {
            activity.mContentViewBinding.emailLayout.error =
                    " " + activity.getString(R.string.name) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.mContentViewBinding.emailLayout)
            activity.mContentViewBinding.emailLayout.requestFocus()
            return
        } else if (email.get().isNullOrEmpty()) {
            activity.mContentViewBinding.nameLayout.error =
                    " " + activity.getString(R.string.email) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.mContentViewBinding.nameLayout)
            activity.mContentViewBinding.nameLayout.requestFocus()
            return
        } else if (!Patterns.EMAIL_ADDRESS.matcher(
                        "${email.get()}".trim()
                ).matches()
        ) {
            activity.mContentViewBinding.nameLayout.error =
                    " " + activity.getString(R.string.enter_a_valid) + " " + activity.getString(R.string.email)
            AppUtils.shakeView(activity, activity.mContentViewBinding.nameLayout)
            activity.mContentViewBinding.nameLayout.requestFocus()
            return
        } else if (mobile.get().isNullOrEmpty()
        ) {
            activity.mContentViewBinding.descriptionLayout.error =
                    " " + activity.getString(R.string.mobile) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.mContentViewBinding.descriptionLayout)
            activity.mContentViewBinding.descriptionLayout.requestFocus()
            return
        } else if (!Patterns.PHONE.matcher(
                        "${mobile.get()}".trim()
                ).matches()
        ) {
            activity.mContentViewBinding.descriptionLayout.error =
                    " " + activity.getString(R.string.enter_a_valid) + " " + activity.getString(
                            R.string.mobile
                    )
            AppUtils.shakeView(activity, activity.mContentViewBinding.descriptionLayout)
            activity.mContentViewBinding.descriptionLayout.requestFocus()
            return
        } else if (streetAddress1.get().isNullOrEmpty()
        ) {
            activity.mContentViewBinding.phoneLayout.error =
                    " " + activity.getString(R.string.street_address) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.mContentViewBinding.phoneLayout)
            activity.mContentViewBinding.phoneLayout.requestFocus()
            return
        } else if (streetAddress2.get().isNullOrEmpty()
        ) {
            activity.mContentViewBinding.addressLayout.error =
                    " " + activity.getString(R.string.street_address_two) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.mContentViewBinding.addressLayout)
            activity.mContentViewBinding.addressLayout.requestFocus()
            return
        }

        // City is required only when the activity's addressFormResponseModelData has stateFlag
        // set; its message appears in titleText, while subtitleText is shaken and categorySpinner
        // takes focus.
        if (activity.addressFormResponseModelData.stateFlag) {
            if (city.get().isNullOrEmpty()) {
                activity.mContentViewBinding.titleText.text = "" + " " + activity.getString(R.string.city) + " " + activity.getString(R.string.is_required)
                activity.mContentViewBinding.titleText.visibility = View.VISIBLE
                AppUtils.shakeView(
                        activity,
                        activity.mContentViewBinding.subtitleText
                )
                activity.mContentViewBinding.categorySpinner.requestFocus()
                return
            }
        }
        // Runs whenever the city rule passes or does not apply, clearing a city message left by an
        // earlier call.
        activity.mContentViewBinding.titleText.text = ""
        activity.mContentViewBinding.titleText.visibility = View.GONE
        // The country message joins its two strings without a space and is shown as a snackbar
        // anchored to labelledSpinner.
        if (country.get().isNullOrEmpty()
        ) {
            AppUtils.shakeView(activity, activity.mContentViewBinding.labelledSpinner)
            AppUtils.showSnackbar(
                    activity.getString(R.string.country) + activity.getString(R.string.is_required),
                    activity.mContentViewBinding.labelledSpinner
            )
            return
        }

        // At least one image path is required; with none the method returns silently, with no
        // message.
        if (images.size <= 0) return

        AppUtils.hideKeyboardFromView(activity.mContentViewBinding.root)
        activity.mContentViewBinding.setEditable(true)

        // Paths that createFilePart cannot decode give null and are dropped, so these lists can be
        // shorter than images and files, and imagesToUpload can even end up empty.
        val imagesToUpload: ArrayList<MultipartBody.Part?> = ArrayList()
        val filesToUpload: ArrayList<MultipartBody.Part?> = ArrayList()
        for (image in images) {
            createFilePart("image", image)?.let { imagesToUpload.add(it) }
        }
        for (file in files) {
            createFilePart("additional_doc[]", file)?.let { filesToUpload.add(it) }
        }
        // Each present line is trimmed and the two are joined with a comma, e.g. " 12 Main St "
        // and "Apt 4" become "12 Main St, Apt 4".
        var address = ""
        if (!streetAddress1.get().isNullOrEmpty()) {
            address = "${streetAddress1.get()?.let { it.trim() }}"
        }
        val address2 = streetAddress2.get()
        if (!address2.isNullOrEmpty()) {
            address = if (address.isNotEmpty()) {
                address + ", " + "${streetAddress2.get()?.let { it.trim() }}"
            } else {
                "${streetAddress2.get()?.let { it.trim() }}"
            }
        }
        // With one or more document parts, addPrescription sends both lists and reports to
        // AddressSaveObserver; with none, addPrescriptionWithFiles sends images only and reports
        // to LoginResultObserver.
        if (filesToUpload.size > 0) {
            addPrescription(
                    activity,
                    imagesToUpload,
                    filesToUpload,
                    firstName.get()!!,
                    email.get()!!,
                    mobile.get()!!,
                    "$address",
                    city.get()!!,
                    state.get()!!,
                    zipCode.get()!!,
                    country.get()!!
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(AddressSaveObserver(this, activity!!, true))
        } else {
            addPrescriptionWithFiles(
                    activity,
                    imagesToUpload,
                    firstName.get()!!,
                    email.get()!!,
                    mobile.get()!!,
                    "$address",
                    city.get()!!,
                    state.get()!!,
                    zipCode.get()!!,
                    country.get()!!
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(LoginResultObserver(this, activity!!, true))
        }
    }

    /**
     * Every file is decoded and re-encoded as JPEG at quality 80, whatever its original format,
     * while the part keeps the original file name. Null is returned when the file cannot be
     * decoded or when building the form part throws.
     */
    fun createFilePart(partName: String, file: String): MultipartBody.Part? {

        val bitmap = BitmapFactory.decodeFile(file) ?: return null
        val out = ByteArrayOutputStream()
        // The whole compressed image is built in memory before the request body wraps it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray())
        return try {
            MultipartBody.Part.createFormData(partName, File(file).name, requestFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Shows the NetworkUtils message for the error in a dialog whose try-again button holds this
     * view model through RetryClickListener and whose dismiss button uses DialogCloseListener2.
     */
    fun showError(error: Throwable) {
        DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error),
                NetworkUtils.getErrorMessage(activity, error),
                false,
                activity.getString(R.string.try_again),
                RetryClickListener(this),
                activity.getString(R.string.dismiss),
                DialogCloseListener2
        )
    }
}
