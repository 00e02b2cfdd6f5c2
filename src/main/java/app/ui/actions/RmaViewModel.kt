/*
 * Backs the return request form. Data-bound fields hold the user's choices, submit validates them
 * and sends the request, and showError reports failures with a retry option. submit checks
 * resolution, condition, reason and comment in that order, stopping at the first missing one and
 * showing its message on the category spinner. It then packs the item into JSON keyed by order
 * number. It sends a multipart request with the picked images, or a plain one when there are none.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.logging.createRma
import app.logging.createRmaWithFiles
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.RMAActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

class RmaViewModel(val activity: RMAActivity) {
    var orderNumber: ObservableField<String> = ObservableField("")
    var reason: ObservableField<String> = ObservableField("")
    var resolution: ObservableField<String> = ObservableField("")
    var condition: ObservableField<String> = ObservableField("")
    @JvmField var comment: ObservableField<String> = ObservableField("")
    var orderItemId: ObservableField<String> = ObservableField("")
    var quantityRequested: ObservableField<String> = ObservableField("")
    /**
     * File paths of the picked images; an empty list selects the request without attachments.
     */
    var images: ObservableArrayList<String> = ObservableArrayList<String>()

    fun submit() {
        // A null or empty value fails here. The next check also rejects the spinner's placeholder
        // label, so leaving the "select" entry chosen counts as missing.
        if (resolution.get() == null || resolution.get()!!.isEmpty()) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_resolution_rma))
            return
        }
        if (resolution.get().toString().trim() == activity.getString(R.string.label_select_resolution)) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_resolution_rma))
            return
        }
        if (condition.get() == null || condition.get()!!.isEmpty()) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_condition_rma))
            return
        }
        if (condition.get().toString().trim() == activity.getString(R.string.label_select_condition)) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_condition_rma))
            return
        }
        if (reason.get() == null || reason.get()!!.isEmpty()) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_reason_rma))
            return
        }
        if (reason.get().toString().trim() == activity.getString(R.string.label_select_resaon)) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_reason_rma))
            return
        }
        // The comment has no placeholder to reject, so any non-empty text passes, even a run of
        // spaces.
        if (comment.get() == null || comment.get()!!.isEmpty()) {
            AppUtils.showSpinnerError(activity.mContentViewBinding.categorySpinner, activity.getString(R.string.alert_enter_comment_rma))
            return
        }

        val jsonArrData = JSONArray()
        val returnItem = JSONObject()
        // If a field holds null, Kotlin's toString on null yields "null", and that text is what
        // gets sent.
        returnItem.put("order_item_id", orderItemId.get().toString().trim())
        returnItem.put("qty_requested", quantityRequested.get().toString().trim())
        returnItem.put("resolution", resolution.get().toString().trim())
        returnItem.put("condition", condition.get().toString().trim())
        returnItem.put("reason", reason.get().toString().trim())
        jsonArrData.put(returnItem)

        val jsonData = JSONObject()
        // With order number "100" the body becomes
        // {"100":[{"order_item_id":…,"qty_requested":…,"resolution":…,"condition":…,"reason":…}]},
        // always a one-element array.
        jsonData.put(orderNumber.get().toString().trim(), jsonArrData)
        if (images.size > 0) {
            activity.mContentViewBinding.setLoading(true)
            val bodyArray = ArrayList<MultipartBody.Part>()
            for (index in 0..images.size-1) {
                val filePath = images.get(index)
                // A path that does not decode to a bitmap is skipped rather than failing the whole
                // submit.
                val bitmap = BitmapFactory.decodeFile(filePath) ?: continue
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Each image is re-encoded as JPEG at quality 80 whatever its source format, then
                // sent under the form field "file[]" with its original file name.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), byteArrayOutputStream.toByteArray())
                var part: MultipartBody.Part? = null
                try {
                    part = MultipartBody.Part.createFormData("file[]", File(filePath).name, requestBody)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A part whose creation threw is dropped too, so if no image survives, the
                // multipart request goes out with an empty list.
                if (part != null)
                    bodyArray.add(part)

            }
            // Loading is switched on before the call. The work runs on an IO thread, and results
            // reach the observer on the main thread.
            createRmaWithFiles(activity, orderNumber.get().toString(), jsonData.toString(), comment.get().toString().trim(), bodyArray).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(FinishActivityObserver(this, activity, false))

        } else {

            activity.mContentViewBinding.setLoading(true)
            createRma(activity, orderNumber.get().toString(), jsonData.toString(), comment.get().toString().trim())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(CartResultObserver(this, activity, false))
        }
    }

    fun showError(error: Throwable) {
        if (NetworkUtils.canShowDialog(activity)) {
            // HTTP 304 is not reported. Any other error, including non-HTTP ones, shows a dialog
            // whose try-again button goes to DismissThenRunListener with this view model.
            if (error !is HttpException || error.code() != 304) {
                DialogHelper.showConfirmDialog(activity, activity.getString(R.string.error), NetworkUtils.getErrorMessage(activity, error), false, activity.getString(R.string.try_again), DismissThenRunListener(this), activity.getString(R.string.dismiss), SilentDismissListener)
            }
        }
    }
}
