/*
 * Drives the order-review and payment step of checkout inside a CheckoutActivity. fetchPaymentInfo
 * loads review and payment data off the main thread and hands it to a subscriber,
 * populatePaymentInfo binds products, price details and attachment limits, and showResponseDialog
 * or showFetchError offer a retry or a way back. Attachments move from showPhotoSheet's bottom
 * sheet through onRequestPermissionsResult, which opens the camera or a file picker, into
 * onActivityResult, where each file is size-checked, sometimes compressed, and shown as a
 * removable preview. Each preview view is tagged with its file path so detailsLayout and the order
 * details' prescriptionImages list can be kept in step.
 */
package app.deals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.PriceDetailsAdapter
import app.adapter.ProductReviewAdapter
import app.logging.getReviewsAndPaymentsData
import app.payment.model.Address
import app.payment.model.CheckoutData
import app.payment.model.CheckoutData2
import app.ui.binding.OrderSummaryBinding
import app.util.AddressUtils
import app.ui.actions.CheckoutManager
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity
import com.jalrivio.activities.OrderPlacedActivity
import com.jalrivio.helpers.JalrivioApplication
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.vincent.filepicker.filter.entity.NormalFile
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PaymentInfoFragment : BaseFragment() {

    /**
     * Created by showPhotoSheet; onRequestPermissionsResult checks isInitialized first because
     * permission results can arrive before any sheet has been shown.
     */
    lateinit var bottomSheetDialogFragment: ImagePickerBottomSheet
    lateinit var mContentViewBinding: OrderSummaryBinding
    lateinit var shippingMethod: String
    /**
     * Raised by one for each preview added in onActivityResult and addImagePreview.
     */
    private var attachedCount = 0
    /**
     * Holds the files returned by the most recent file-picker result.
     */
    private lateinit var list: ArrayList<NormalFile>
    /**
     * Set by populatePaymentInfo only when attachments are enabled; isFileSizeAllowed compares
     * against it, so it stays 0.0 until then.
     */
    private var maxFileSizeMb: Double = 0.0
    /**
     * Upper bound on prescriptionImages entries; once the list size reaches it, iconView is hidden
     * so no more attachments can be added.
     */
    private var maxAttachments: Long = 0
    /**
     * Comma-separated suffix list, split for the file picker and passed to the bottom sheet as
     * allowedSuffixes.
     */
    var extensionsSupported = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_info, container, false)
        return mContentViewBinding.root
    }

    /**
     * Restores the host's shipping title and divider colour as this step is left; the cast assumes
     * the host is always a CheckoutActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as CheckoutActivity).supportActionBar?.title = getString(R.string.shipping)
        (activity as CheckoutActivity).mContentViewBinding.divider.setBackgroundColor(ContextCompat.getColor(activity as CheckoutActivity, R.color.divider_color))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The address result replaces the trailing "new" entry if one exists, else appends
            // one, so the list ends with at most one "new" address and isAddressChanged is set
            // only when the list grows.
            if (reqCode == 1008) {
                mContentViewBinding.mSummaryModel!!.apply {
                    selectedAddress = data?.getParcelableExtra("addressData")!!
                    AddressUtils.updateAddress(activity!!, selectedAddress)
                    if (addresses.isNotEmpty() && addresses[addresses.size - 1].addressType == "new") {
                        addresses[addresses.size - 1].formattedAddress = selectedAddress.getFormattedAddress()
                    } else {
                        addresses.add(Address().apply {
                            addressType = "new"
                            formattedAddress = selectedAddress.getFormattedAddress()
                        })
                        isAddressChanged = true
                    }
                }
                // The last address is the one just added or updated, so it always becomes the
                // billing address.
                setBillingAddress(
                        mContentViewBinding.mSummaryModel!!.addresses[mContentViewBinding.mSummaryModel!!.addresses.size - 1]
                )
            } else if (reqCode == 1009) {
                // A successful payment page opens the order-placed screen, carrying the saved
                // order response.
                mContentViewBinding.mOrderDetails?.run {
                    fragment.startActivity(Intent(fragment.context, OrderPlacedActivity::class.java).also { i ->
                        i.putExtra("saveOrderResponse", orderResponse)
                    })
                }
            } else {
                // only the lower 16 bits hold the request code
                val maskedCode = (0xFFFF).and(reqCode)
                // The camera wrote to the file whose Uri was stored on the application object
                // before capture, which is why the path is read back from there rather than from
                // data.
                if (maskedCode == 1001) {
                    val file = File(((activity?.applicationContext as JalrivioApplication).cameraPhotoUri)!!.path)
                    val filePath = file.path
                    // Camera photos are only size-checked and added as-is; gallery and file-picker
                    // images go through AppUtils.compressImage instead.
                    if (isFileSizeAllowed(filePath)) {
                        addImagePreview(file.path)
                    } else {
                        AppUtils.showSnackbar(String.format(Locale.US, getString(R.string.file_size_mb), maxFileSizeMb.toString()), mContentViewBinding.summaryCard)
                    }
                } else if (maskedCode == 256) {
                    // Only the first picked image is compressed and previewed.
                    val images = data!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")!!

                    if (images.isNotEmpty() && images.size > 0) {
                        val compressedFilePath = AppUtils.compressImage(activity!!, images[0].path)
                        addImagePreview(File(compressedFilePath).path)
                    }
                } else if (maskedCode == 1024) {
                    list = data!!.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")!!
                    // Only the first file is size-checked before the loop adds all of them.
                    if (list[0] != null && isFileSizeAllowed(list[0].path)) {
                        for (file in list) {
                            val path = file.path
                            var mimeType: String
                            // The extension is taken after the first dot; for "scan.pdf" it is
                            // "pdf", which MimeTypeMap maps to "application/pdf", so the file gets
                            // the placeholder preview below.
                            if (path.indexOf(".") != -1) {
                                mimeType = path.substring(path.indexOf(".") + 1)
                                val mime = MimeTypeMap.getSingleton()
                                val type = mime.getMimeTypeFromExtension(mimeType)
                                // If no MIME type is found the raw extension is kept, so "jpg" or
                                // "png" still matches the image test below.
                                if (type != null && type.isNotEmpty()) {
                                    mimeType = type
                                }
                            } else {
                                mimeType = ""
                            }
                            // "photo.jpg" maps to "image/jpeg", which contains "jpeg", so it is
                            // compressed and shown as a bitmap instead of the placeholder.
                            if (mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("png")) {
                                val compressedFilePath = AppUtils.compressImage(activity!!, file.path)
                                addImagePreview(File(compressedFilePath).path)
                            } else {
                                val path1 = file.path.toString()
                                try {
                                    val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                    // Non-image files get the same removable item layout as
                                    // images, but with a fixed drawable instead of a decoded
                                    // bitmap.
                                    val addView = inflater.inflate(R.layout.upload_image_item, null)
                                    val imagePreview = addView.findViewById<ImageView>(R.id.mImageViewCamera)
                                    val cross = addView.findViewById<ImageView>(R.id.mImageViewCancel)

                                    // Both the item and its cancel icon carry the path, so the
                                    // click handler can remove the list entry and locate this view
                                    // by the same key.
                                    addView.tag = path1
                                    cross.tag = path1
                                    imagePreview.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.prescription))
                                    cross.setOnClickListener { v ->
                                        removeAttachmentByPath(v.tag.toString())
                                        removeViewByTag(mContentViewBinding.detailsLayout, v.tag.toString())
                                    }
                                    mContentViewBinding.detailsLayout.addView(addView)
                                    mContentViewBinding.mOrderDetails?.prescriptionImages?.add(path1)
                                    // With maxAttachments 3, adding the third file hides iconView.
                                    if (mContentViewBinding.mOrderDetails?.prescriptionImages?.size!! >= maxAttachments) {
                                        mContentViewBinding.iconView.visibility = View.GONE
                                    }
                                    attachedCount++

                                } catch (e: Exception) {
                                    ToastUtils.showToast(activity!!, getString(R.string.something_went_wrong))
                                    e.printStackTrace()
                                }
                            }

                        }
                    } else {
                        AppUtils.showSnackbar(String.format(Locale.US, getString(R.string.file_size_mb), maxFileSizeMb.toString()), mContentViewBinding.summaryCard)
                    }
                }
            }
        } else if (reqCode == 1009) {
            // A cancelled or failed payment page is reported as the card gateway's cancel is, which
            // cancels the order.
            mContentViewBinding.mOrderDetails?.let { checkout ->
                Toast.makeText(activity, R.string.transaction_cancel, Toast.LENGTH_LONG).show()
                val response = JSONObject().put("id", checkout.orderResponse.incrementId).put("state", "Transaction Cancel").put("create_time", Calendar.getInstance().time)
                CheckoutManager.fetchSdkToken(checkout, "1", JSONObject().put("client", DeviceUtils.clientInfo(activity!!)).put("response", response).toString())
            }
        }
    }

    /**
     * The sheet is non-cancelable and records pickType, which onRequestPermissionsResult reads
     * after the sheet closes to decide between camera and file picker.
     */
    fun showPhotoSheet(){
        val activity = activity as CheckoutActivity
        bottomSheetDialogFragment = ImagePickerBottomSheet(activity)
        bottomSheetDialogFragment.allowedSuffixes = extensionsSupported
        bottomSheetDialogFragment.isCancelable = false
        activity.supportFragmentManager?.let { bottomSheetDialogFragment.show(it, "Add Photo Selection") }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // While the sheet is showing it owns the permission flow, so results are forwarded to it
        // and nothing is launched here.
        if (::bottomSheetDialogFragment.isInitialized && bottomSheetDialogFragment.isVisible){
            bottomSheetDialogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        if (::bottomSheetDialogFragment.isInitialized && !bottomSheetDialogFragment.isVisible) {
            if (bottomSheetDialogFragment.pickType == "Camera") {
                try {
                    val activity = activity ?: return
                    val photoFile = createImageFile(activity)
                    // The file Uri is stored on the application object before launch so
                    // onActivityResult for request 1001 can find the photo.
                    val cameraPhotoUri = Uri.fromFile(photoFile)
                    (this.activity?.applicationContext as JalrivioApplication).cameraPhotoUri = cameraPhotoUri
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
                    } else {
                        val photoURI = FileProvider.getUriForFile(this.activity!!, this.activity?.packageName + ".provider", photoFile)
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    }
                    // Lets the camera app access the output Uri.
                    captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivityForResult(captureIntent, 1001)
                } catch (e: Exception) {
                    activity?.let { ToastUtils.showToast(it, getString(R.string.something_went_wrong)) }
                    e.printStackTrace()
                }
            } else {
                // The picker is limited to one file with no camera option; a list like "pdf,jpg"
                // becomes the filter array ["pdf","jpg"].
                val intent = Intent(activity, NormalFilePickActivity::class.java)
                intent.putExtra("MaxNumber", 1)
                intent.putExtra("IsNeedCamera", false)
                val names = extensionsSupported
                val filters = names.split(",").toTypedArray()
                intent.putExtra("Suffix", filters)
                intent.putExtra("isNeedFolderList", true)
                startActivityForResult(intent, 1024)

            }
        }
    }

    /**
     * Reassigning the same summary model to the binding after mutating it makes bound views
     * re-read the new billing address.
     */
    fun setBillingAddress(billingAddress: Address) {
        mContentViewBinding.setSummaryModel(mContentViewBinding.mSummaryModel!!.apply {
            this.billingAddress = billingAddress
        })
    }

    /**
     * Picks index 0 as billing address, and does nothing when the address list is empty.
     */
    fun selectFirstAddress() {
        if (!mContentViewBinding.mSummaryModel!!.addresses.isEmpty()) {
            setBillingAddress(mContentViewBinding.mSummaryModel!!.addresses[0])
        }
    }

    /**
     * Marks the current selectedAddress as both default billing and default shipping.
     */
    fun setAddressFlags() {
        mContentViewBinding.mSummaryModel!!.apply {
            selectedAddress.isDefaultBilling = true
            selectedAddress.isDefaultShipping = true
        }
    }

    fun fetchPaymentInfo() {
        val activity = activity as CheckoutActivity
        activity.mContentViewBinding.setLoading(true)
        // Work runs on the io scheduler and results arrive on the main thread; showFetchError's
        // retry calls back into this method.
        getReviewsAndPaymentsData((activity), shippingMethod).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ReviewsPaymentsSubscriber2(this, activity, true))
    }

    fun populatePaymentInfo(l: CheckoutData2) {

        mContentViewBinding.setPaymentOption(l)

        // Each call adds another divider decoration to itemList.
        mContentViewBinding.itemList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        mContentViewBinding.itemList.adapter = ProductReviewAdapter(activity!!, mContentViewBinding.mPaymentOption!!.orderReviewData.products)
        mContentViewBinding.addressList.adapter = PriceDetailsAdapter(activity!!, mContentViewBinding.mPaymentOption!!.orderReviewData.priceDetails)
        // Limits and supported extensions are taken only when attachmentMode is "1" and
        // attachments are enabled; otherwise the attachment card is hidden and earlier limits stay
        // as they were.
        if (l.orderReviewData.attachmentMode == "1" && l.orderReviewData.isAttachmentEnabled) {
            mContentViewBinding.summaryCard.visibility = View.VISIBLE
            maxFileSizeMb = l.orderReviewData.maxFileSize.toDouble()
            maxAttachments = l.orderReviewData.maxAttachments.toLong()
            extensionsSupported = l.orderReviewData.supportedExtensions
        } else {
            mContentViewBinding.summaryCard.visibility = View.GONE
        }
    }

    fun showResponseDialog(l: CheckoutData2) {
        // Status 0 shows one OK button that leaves the screen; any other status lets the user
        // re-bind the same data with try again or leave.
        if (l.status == 0) {//failure
            DialogHelper.showConfirmDialog((activity as CheckoutActivity), getString(R.string.error),
                    l.message, false, getString(R.string.ok), { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        activity?.onBackPressed()
                    })
        } else {//warning
            DialogHelper.showConfirmDialog((activity as CheckoutActivity), getString(R.string.error),
                    l.message, false, getString(R.string.try_again), { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        populatePaymentInfo(l)
                    }, getString(R.string.dismiss), { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        activity?.onBackPressed()
                    })
        }
    }

    fun showFetchError(e: Throwable) {
        // Try again repeats the whole fetch; dismiss backs out of the screen.
        DialogHelper.showConfirmDialog((activity as CheckoutActivity), getString(R.string.error),
                NetworkUtils.getErrorMessage((activity as CheckoutActivity), e), false, getString(R.string.try_again),
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    fetchPaymentInfo()
                }, getString(R.string.dismiss), { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    activity?.onBackPressed()
                })
    }

    /**
     * Size is whole KiB (integer division) then MiB: 3,670,016 bytes gives 3584 KiB, then 3.5 MiB,
     * which passes a 5.0 limit; missing files return false.
     */
    private fun isFileSizeAllowed(path: String): Boolean {
        val file = File(path)
        return if (file.exists()) {
            val fileSize = (file.length() / 1024).toDouble()
            val size = fileSize.toString() + ""
            val fileSizeMb = fileSize / 1024
            val s = fileSizeMb.toString() + ""
            // While maxFileSizeMb is still 0.0, only files under 1024 bytes pass, since their KiB
            // count rounds to 0.
            fileSizeMb <= maxFileSizeMb
        } else {
            false
        }
    }

    /**
     * Any failure during decode or inflation is caught and shown as a generic error toast, so no
     * preview or list entry is added.
     */
    private fun addImagePreview(path: String) {
        try {
            val bm = BitmapFactory.decodeFile(path)
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val addView = inflater.inflate(R.layout.upload_image_item, null)
            val imagePreview = addView.findViewById<ImageView>(R.id.mImageViewCamera)
            val cross = addView.findViewById<ImageView>(R.id.mImageViewCancel)

            addView.tag = path
            cross.tag = path
            imagePreview.setImageBitmap(bm)
            cross.setOnClickListener { v ->
                removeAttachmentByPath(v.tag.toString())
                removeViewByTag(mContentViewBinding.detailsLayout, v.tag.toString())
            }
            mContentViewBinding.detailsLayout.addView(addView)
            // The path is appended to prescriptionImages, which removeAttachmentByPath later
            // searches by the same string.
            mContentViewBinding.mOrderDetails?.prescriptionImages?.add(path.toString())
            val attached = mContentViewBinding.mOrderDetails?.prescriptionImages?.size
            if (attached != null && attached >= maxAttachments) {
                mContentViewBinding.iconView.visibility = View.GONE
            }
            attachedCount++
        } catch (e: Exception) {
            ToastUtils.showToast(activity!!, getString(R.string.something_went_wrong))
            e.printStackTrace()
        }
    }

    /**
     * Removes only the first entry equal to the path, so a path added twice leaves one copy;
     * iconView visibility is then recomputed against maxAttachments.
     */
    fun removeAttachmentByPath(removedFile: String) {
        val size = mContentViewBinding.mOrderDetails?.prescriptionImages!!.size
        var index = -1
        for (i in 0 until size) {
            if (mContentViewBinding.mOrderDetails?.prescriptionImages!![i] == removedFile) {
                index = i
                break
            }
        }
        if (index > -1) {
            mContentViewBinding.mOrderDetails?.prescriptionImages!!.removeAt(index)
        }
        if (mContentViewBinding.mOrderDetails?.prescriptionImages?.size!! >= maxAttachments) {
            mContentViewBinding.iconView.visibility = View.GONE
        } else {
            mContentViewBinding.iconView.visibility = View.VISIBLE
        }
    }

    /**
     * Matches each child's tag as a string and removes only the first match; if nothing matches
     * the layout is left unchanged.
     */
    fun removeViewByTag(layout: LinearLayout, tag: String) {
        var i = -1
        for (ii in 0 until layout.childCount) {
            val v = layout.getChildAt(ii)
            if (tag == v.tag.toString()) {
                i = ii
                break
            }
        }

        if (i > -1) {
            layout.removeViewAt(i)
            layout.requestLayout()
        }

    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // The name follows the pattern IMG_yyyyMMdd_HHmmss_ plus the random part createTempFile
        // adds, ending in .jpg, so names stay unique within the same second.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // The file goes in the app-specific external Pictures directory; createTempFile throws
        // IOException if it cannot be created.
        val image = File.createTempFile("IMG_" + timeStamp + "_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        image.absolutePath
        return image
    }

    companion object {

        /**
         * Stores shippingMethod under "shippingMethod" and adds "checkoutAddressData" only when it
         * is non-null.
         */
        fun newInstance(shippingMethod: String, checkoutAddressData: CheckoutData?): PaymentInfoFragment {
            val f = PaymentInfoFragment()
            val args = Bundle()
            args.putString("shippingMethod", shippingMethod)
            checkoutAddressData?.let { args.putParcelable("checkoutAddressData", checkoutAddressData) }
            f.setArguments(args)
            return f
        }
    }

}
