/*
 * Runs a product-return form. Product, order and quantity come from the launching intent. Return
 * options are fetched on an IO thread, delivered on the main thread, and bound into a fresh view
 * model and three spinners. Photos come from the camera or a gallery picker after a permission
 * request. Each photo is compressed and shown as a thumbnail row tagged with its path, and the
 * path is also kept in the view model's images list; removeImage deletes both so they stay in
 * step. The camera flow passes the photo location from the permission callback to onActivityResult
 * through the application object's cameraPhotoUri.
 */
package com.jalrivio.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.deals.ImagePickerBottomSheet
import app.listeners.CountrySelectListener
import app.listeners.LocationSelectListener
import app.listeners.RmaResponseObserver
import app.listeners.RmaSpinnerListener
import app.listeners.RmaTagClickListener
import app.logging.getAllRmaData
import app.model.ApiResponse
import app.troubleshoot.TroubleshootData
import app.ui.actions.RmaViewModel
import app.ui.binding.SearchBaseBinding
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.bumptech.glide.Glide
import com.jalrivio.R
import com.jalrivio.helpers.JalrivioApplication
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.RmaClickListener
import java.io.File

class RMAActivity : BaseActivity() {

    lateinit var mContentViewBinding: SearchBaseBinding
    lateinit var mProductId: String
    lateinit var mOrderId: String
    lateinit var qty: String
    /**
     * Assigned only in showPhotoSelectionSheet, and onRequestPermissionsResult reads its pickType.
     * The sheet must therefore be shown before a 1004 permission result arrives, since reading an
     * unassigned lateinit property throws.
     */
    private lateinit var bottomSheetDialogFragment: ImagePickerBottomSheet
    /**
     * Incremented once for each thumbnail that addImageThumbnail adds; removeImage leaves it
     * unchanged.
     */
    private var imageCount: Int = 0
    /**
     * Set just before the camera is launched; the capture intent is given this file's URI as its
     * output.
     */
    private var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_rma)
        // A missing extra becomes the text "null", not an empty string, because toString is called
        // on the nullable result.
        mProductId = (intent?.getStringExtra("productId")).toString()
        mOrderId = (intent?.getStringExtra("orderID")).toString()
        qty = (intent?.getStringExtra("QUANTITY")).toString()
        setSupportActionBar(mContentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (mContentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.label_product_return)
        fetchReturnData()
    }

    /**
     * Also reached through refreshData. subscribeOn runs getAllRmaData on the IO scheduler, and
     * observeOn delivers the result to RmaResponseObserver on the main thread, so that observer
     * may touch views.
     */
    fun fetchReturnData() {
        mContentViewBinding.setLoading(true)
        getAllRmaData(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(RmaResponseObserver(this, this, false))
    }

    /**
     * Inflates a row with no parent, then tags both the row and its cancel icon with the path.
     * removeImage finds rows by the row tag. Any exception is shown as a short toast and is not
     * thrown on.
     */
    fun addImageThumbnail(imagePath: String?) {
        try {
            val inflater = applicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val imageRow = inflater.inflate(R.layout.upload_image_item, null)
            imageRow.tag = imagePath

            val imageCamera = imageRow.findViewById<ImageView>(R.id.mImageViewCamera)
            val imageCancel = imageRow.findViewById<ImageView>(R.id.mImageViewCancel)

            // A null or empty path skips the image load, but the row is still added and the path
            // still recorded.
            if (!imagePath.isNullOrEmpty())
                Glide.with(this)
                    .load(imagePath)
                    .into(imageCamera)


            imageCancel.tag = imagePath

            mContentViewBinding.filterContainer.addView(imageRow)

            // Recorded only when a view model is bound, that is after bindReturnOptions has run;
            // before that the row appears but the list is untouched.
            mContentViewBinding.mSearchState?.images?.add(imagePath)

            imageCancel.setOnClickListener(RmaTagClickListener(this))
            imageCount += 1
        } catch (ex: Exception) {
            Toast.makeText(this, ex.localizedMessage ?: getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Nothing is shown when the network is unavailable or the error is an HTTP 304. Otherwise the
     * dialog's two buttons map to RmaClickListener codes 0 and 1.
     */
    fun showErrorDialog(e: Throwable) {
        if (NetworkUtils.isNetworkAvailable(this) &&
            !(e is HttpException && e.code() == 304)
        ) {
            DialogHelper.showDialog(this,
                getString(R.string.error),
                NetworkUtils.getErrorMessage(this, e),
                false,
                getString(R.string.try_again),
                positiveClickListener = RmaClickListener(0, this),
                negativeText = getString(R.string.dismiss),
                negativeClickListener = RmaClickListener(1, this))
        }
    }

    /** A refused return request: the server's message in an error dialog. */
    fun showResponse(response: ApiResponse) {
        DialogHelper.showConfirmDialog(this, getString(R.string.error), response.message, false)
    }

    /**
     * Each call binds a new RmaViewModel, so images or fields held by an earlier one are not
     * carried over. Intent values then seed the order, item and quantity fields.
     */
    fun bindReturnOptions(troubleshootData: TroubleshootData) {
        mContentViewBinding.setSearchState(RmaViewModel(this))

        val vm: RmaViewModel? = mContentViewBinding.mSearchState

        vm?.orderNumber?.set(mOrderId)
        vm?.orderItemId?.set(mProductId)
        vm?.quantityRequested?.set(qty)

        // Each list is changed in place, with a prompt inserted at index 0, so spinner position 0
        // is the prompt. For example, reasons [A, B] become [prompt, A, B], and choosing B is
        // position 2. Binding the same data twice would insert a second prompt. A null or empty
        // list leaves that spinner without an adapter.
        if (troubleshootData.allConditions != null && troubleshootData.allConditions.size > 0) {
            val conditionsList = troubleshootData.allConditions
            conditionsList.add(0, getString(R.string.label_select_condition))
            mContentViewBinding.sortSpinner.adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, conditionsList)
            mContentViewBinding.sortSpinner.onItemSelectedListener = RmaSpinnerListener(this, troubleshootData)
        }
        if (troubleshootData.allReasons != null && troubleshootData.allReasons.size > 0) {
            val reasonsList = troubleshootData.allReasons
            reasonsList.add(0, getString(R.string.label_select_resaon))
            mContentViewBinding.categorySpinner.adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, reasonsList)
            mContentViewBinding.categorySpinner.onItemSelectedListener = LocationSelectListener(this, troubleshootData)
        }
        if (troubleshootData.allResolutions != null && troubleshootData.allResolutions.size > 0) {
            val resolutionsList = troubleshootData.allResolutions
            resolutionsList.add(0, getString(R.string.label_select_resolution))
            mContentViewBinding.locationSpinner.adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, resolutionsList)
            mContentViewBinding.locationSpinner.onItemSelectedListener = CountrySelectListener(this, troubleshootData)
        }
    }

    /**
     * Creates a new sheet on every call and replaces the field, so the permission callback sees
     * the most recently shown sheet's pickType.
     */
    fun showPhotoSelectionSheet() {
        bottomSheetDialogFragment = ImagePickerBottomSheet(this)
        bottomSheetDialogFragment.show(supportFragmentManager, "Add Photo Selection")
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // only the lower 16 bits carry the activity's own request code
            val REQUEST_CAMERA = requestCode and 65535
            // 1001 is the request code used for the camera capture started in
            // onRequestPermissionsResult.
            if (REQUEST_CAMERA == 1001) {
                // The camera returns no data here, so the file is found again by the name last
                // saved in cameraPhotoUri, under the app's pictures directory.
                var imagePath = AppUtils.compressImage(this,
                    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
                        AppUtils.getLastPathSegment(((applicationContext as JalrivioApplication).cameraPhotoUri).toString())).path)
                addImageThumbnail(imagePath)

            } else if (256 == REQUEST_CAMERA) {
                val list: ArrayList<Parcelable> = data!!.getParcelableArrayListExtra<Parcelable>("ResultPickImage")
                if (list.isNotEmpty() && list.size > 0) {
                    // Compresses the picked file and adds the path of the compressed result.
                    var uri = AppUtils.compressImage(this, (list[0] as ImageFile).path)
                    var path = File(uri).path
                    addImageThumbnail(path)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reads three result entries, so the 1004 request must have asked for at least three
        // permissions. A shorter array, as an interrupted request gives, grants nothing.
        if (requestCode == 1004) {
            if (bottomSheetDialogFragment != null && grantResults.size >= 3 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // "Camera" launches image capture; any other pickType opens the gallery picker.
                if (bottomSheetDialogFragment.pickType.equals("Camera")) {
                    try {
                        photoFile = createImageFile(this)
                        val photoUri = Uri.fromFile(photoFile)
                        (applicationContext as JalrivioApplication).cameraPhotoUri = photoUri
                        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // Below Android N a plain file URI is passed. From N on, a content URI
                        // from the FileProvider with authority "<package>.provider" is used,
                        // because exposing file URIs to other apps throws FileUriExposedException
                        // on those versions.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivityForResult(captureIntent, 1001)
                        } else {
                            val providerFile = "$packageName.provider"
                            val imageUri: Uri = FileProvider.getUriForFile(this, providerFile, photoFile!!)
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivityForResult(captureIntent, 1001)
                        }
                    } catch (ex: Exception) {
                        Toast.makeText(this, ex.localizedMessage ?: getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Picker options: at most one image, no in-picker camera, and a folder list.
                    // The result returns with code 256.
                    val getImageIntent = Intent(this, ImagePickActivity::class.java)
                    getImageIntent.putExtra("MaxNumber", 1)
                    getImageIntent.putExtra("IsNeedCamera", false)
                    getImageIntent.putExtra("isNeedFolderList", true)
                    startActivityForResult(getImageIntent, 256)
                }
            }
        }
    }

    /**
     * Static entry points that take the activity explicitly and delegate to its instance methods.
     */
    companion object {
        @JvmStatic
        fun refreshData(activity: RMAActivity) {
            activity.fetchReturnData()
        }

        @JvmStatic
        fun removeImage(activity: RMAActivity, imagePath: String) {
            val imageContainer = activity.mContentViewBinding.filterContainer
            var rowIndex = -1
            var i = 0
            // Index of the last row; an empty container gives -1, so the loop does not run.
            val count = imageContainer.childCount - 1
            while (i <= count) {
                val row = imageContainer.getChildAt(i)
                if (row != null) {
                    val tag = row.tag.toString()
                    if (tag.isNotEmpty()) {
                        if (tag == imagePath) {
                            rowIndex = i
                            break
                        }
                    }
                }
                i++
            }
            if (rowIndex != -1) {
                imageContainer.removeViewAt(rowIndex)
                val images = activity.mContentViewBinding.mSearchState?.images!!
                var position = -1
                var j = 0
                val imgSize = images.size - 1
                while (j <= imgSize) {
                    // An empty path never matches here, so empty entries stay in the list.
                    if (imagePath.isNotEmpty() && imagePath == images[j]) {
                        position = j
                        break
                    }
                    j++
                }
                if (position != -1)
                    images.removeAt(position)
            }
        }

        @JvmStatic
        fun onFetchError(activity: RMAActivity, throwable: Throwable) {
            activity.showErrorDialog(throwable)
        }

        @JvmStatic
        fun bindReturnOptions(activity: RMAActivity, data: TroubleshootData) {
            activity.bindReturnOptions(data)
        }
    }

}
