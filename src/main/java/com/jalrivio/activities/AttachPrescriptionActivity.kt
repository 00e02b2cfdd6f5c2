/*
 * Lets the user attach prescription images and supporting document images, by camera capture or by
 * picking one image from the gallery, then forwards both path lists to the address screen. Tapping
 * an add action opens a picker bottom sheet. The permission callback then launches the camera or
 * the picker, and onActivityResult compresses the result and routes it by attachType. Each
 * accepted image becomes a thumbnail row in one of two layouts and a path in the matching list of
 * the bound summary item. The cancel icon removes the row and the path together, so views and
 * lists stay in step.
 */
package com.jalrivio.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import com.jalrivio.R
import app.ui.binding.ToolbarBinding
import app.deals.ImagePickerBottomSheet
import app.ui.actions.AttachPrescriptionPresenter
import app.util.AppUtils
import com.jalrivio.helpers.JalrivioApplication
import app.util.ToastUtils
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.filter.entity.ImageFile

import java.io.File

class AttachPrescriptionActivity : BaseActivity() {

    /**
     * Its layouts hold the thumbnail rows, and its mSummaryItem owns the path lists that every
     * add, remove and proceed step reads.
     */
    lateinit var mContentViewBinding: ToolbarBinding
    private var prescriptionCount: Int = 0
    private var docsCount: Int = 0
    /**
     * File the camera writes into; it is set just before the capture intent is sent.
     */
    private var tempImageFile: File? = null
    /**
     * Assigned only in onAddPrescriptionClicked or onAddDocsClicked, so a 1004 permission result
     * that arrives before either click reads it uninitialized and throws.
     */
    private lateinit var bottomSheetDialogFragment : ImagePickerBottomSheet
    /**
     * "Docs" sends new images to the document list and layout; any other value, including the
     * empty default, sends them to the prescription side.
     */
    var attachType: String = ""

    /**
     * Decodes the file at the given path into a thumbnail, appends it to addressLayout and records
     * the path in prescriptionPaths; any exception shows a generic toast instead of crashing.
     */
    fun addPrescriptionImage(pPicturePath: String?) {
        try {
            val lImagePath = pPicturePath
            val bitmap = BitmapFactory.decodeFile(lImagePath)
            val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.upload_image_item, null)
            val imgViewPicture: ImageView = view.findViewById(R.id.mImageViewCamera)
            val imgViewCancel: ImageView = view.findViewById(R.id.mImageViewCancel)
            // Both the row and its cancel icon carry the path as tag, which is how removeImageView
            // and removePrescriptionPath find the matching entries later.
            view.tag = lImagePath
            imgViewCancel.tag = lImagePath
            imgViewPicture.setImageBitmap(bitmap)
            // Remove the image and its path when the cancel icon is tapped
            imgViewCancel.setOnClickListener {
                removeImageView(mContentViewBinding.addressLayout, it.tag.toString())
                removePrescriptionPath(it.tag.toString())
            }
            // Add the view to the parent layout
            mContentViewBinding.addressLayout.addView(view)
            // If mSummaryItem is null, the thumbnail is still shown but no path is recorded.
            mContentViewBinding.mSummaryItem?.prescriptionPaths?.add(lImagePath.toString())
            prescriptionCount += 1
        } catch (e: Exception) {
            ToastUtils.show(this, getString(R.string.something_went_wrong))
            e.printStackTrace()
        }
    }

    /**
     * Same steps as addPrescriptionImage, but the row goes into actionLayout and the path into
     * attachedPaths, so the two kinds of image are removed independently.
     */
    fun addDocImage(pPicturePath: String?) {
        try {
            val lImagePath = pPicturePath
            val bitmap = BitmapFactory.decodeFile(lImagePath)
            val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.upload_image_item, null)
            val imgViewPicture: ImageView = view.findViewById(R.id.mImageViewCamera)
            val imgViewCancel: ImageView = view.findViewById(R.id.mImageViewCancel)
            view.tag = lImagePath
            imgViewCancel.tag = lImagePath
            imgViewPicture.setImageBitmap(bitmap)
            // Remove the image and its path when the cancel icon is tapped
            imgViewCancel.setOnClickListener {
                removeImageView(mContentViewBinding.actionLayout, it.tag.toString())
                removeDocPath(it.tag.toString())
            }
            // Add the view to the parent layout
            mContentViewBinding.actionLayout.addView(view)
            mContentViewBinding.mSummaryItem?.attachedPaths?.add(lImagePath.toString())
            docsCount += 1
        } catch (e: Exception) {
            ToastUtils.show(this, getString(R.string.something_went_wrong))
            e.printStackTrace()
        }
    }

    /**
     * Routes three request codes: 1001 for camera capture, 256 for the gallery pick and 1008 for
     * the address screen; results other than RESULT_OK are ignored.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(pRequestCode: Int, pResultCode: Int, intent: Intent?) {
        super.onActivityResult(pRequestCode, pResultCode, intent)
        if (pResultCode == Activity.RESULT_OK) {
            // Masking keeps only the low 16 bits, so a code with upper bits set still matches; for
            // example, 0x10003E9 and 0xffff gives 0x3E9, which is 1001.
            if (((pRequestCode and 0xffff) == 1001)) {

                if(attachType == "Docs") {
                    // The capture result carries no path, so it is rebuilt by joining the app's
                    // external pictures directory with the last segment of the URI stored on the
                    // application before capture.
                    val filePath = File(
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
                        AppUtils.getLastPathSegment(((applicationContext as JalrivioApplication).getCameraPhotoUri()).toString())
                    ).path
                    addDocImage(AppUtils.compressImage(this, filePath))
                } else {
                    val filePath = File(
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
                        AppUtils.getLastPathSegment(((applicationContext as JalrivioApplication).getCameraPhotoUri()).toString())
                    ).path
                    addPrescriptionImage(AppUtils.compressImage(this, filePath))
                }

            } else if ((256 ==(pRequestCode and 0xffff))) {
                // The picker was asked for at most one image, so only the first entry is used and
                // an empty list adds nothing.
                val list = intent!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
                if(!list.isEmpty() && list.size > 0) {
                    val image: ImageFile = list[0]
                    val filePath = image.path
                    val compressedFilePath = AppUtils.compressImage(this, filePath)
                    val file = File(compressedFilePath)

                    if(attachType == "Docs") {
                        addDocImage(file.path)
                    } else {
                        addPrescriptionImage(file.path)
                    }
                }
            } else if ((1008 ==(pRequestCode and 0xffff))) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_attach_prescription)
        setSupportActionBar(mContentViewBinding.bottomBar)
        supportActionBar?.elevation = resources.getDimension(R.dimen.cardview_default_elevation)
        mContentViewBinding.setState(AttachPrescriptionPresenter(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps any options menu from being shown.
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs only when request 1004 returns at least three results and the first three are all
        // granted; otherwise nothing is launched.
        if (requestCode == 1004 && grantResults.size >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            if(bottomSheetDialogFragment.pickType == "Camera") {
                try {
                    tempImageFile = createImageFile(this)
                    val imageUri = Uri.fromFile(tempImageFile!!)
                    (applicationContext as JalrivioApplication).setCameraPhotoUri(imageUri)
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Below Android N the raw file URI goes to the camera app; from N on, a
                    // FileProvider content URI is used, because file URIs shared with other apps
                    // are rejected there for apps targeting N or later.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(takePictureIntent, 1001)
                    } else {

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", tempImageFile!!))
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(takePictureIntent, 1001)
                    }
                } catch (e: Exception) {
                    ToastUtils.show(this, getString(R.string.something_went_wrong))
                    e.printStackTrace()
                }
            } else {
                // Opens the gallery picker limited to one image, with no camera option of its own
                // and with folder browsing; its result arrives as request 256.
                val intent2 = Intent(this, ImagePickActivity::class.java)
                intent2.putExtra("MaxNumber", 1)
                intent2.putExtra("IsNeedCamera", false)
                intent2.putExtra("isNeedFolderList", true)
                startActivityForResult(intent2, 256)
            }
        }
    }

    fun onAddPrescriptionClicked() {
        // Only one prescription is allowed: the sheet opens when attachType is "Prescription" and
        // the list is empty. Any other case, including a different attachType, shows the limit
        // snackbar.
        if(attachType == "Prescription" && mContentViewBinding.mSummaryItem ?.prescriptionPaths?.size!! <= 0) {
            bottomSheetDialogFragment = ImagePickerBottomSheet(this@AttachPrescriptionActivity)
            bottomSheetDialogFragment.show(supportFragmentManager, "Add Photo Selection")
        } else {
            AppUtils.showSnackbar(getString(R.string.alert_upload_prescription_limit), mContentViewBinding.cancelButton)
        }
    }

    fun onAddDocsClicked() {
        // The size check passes while the list holds 0, 1 or 2 paths, so up to three document
        // images can be added before the limit snackbar appears.
        if(attachType == "Docs" && mContentViewBinding.mSummaryItem ?.attachedPaths?.size!! <= 2) {
            bottomSheetDialogFragment = ImagePickerBottomSheet(this@AttachPrescriptionActivity)
            bottomSheetDialogFragment.show(supportFragmentManager, "Add Photo Selection")
        } else {
            AppUtils.showSnackbar(getString(R.string.alert_upload_docs_limit), mContentViewBinding.cancelButton)
        }
    }

    fun proceedToAddress() {
        // Proceeding requires at least one prescription path; documents are optional and may be an
        // empty list.
        if(mContentViewBinding.mSummaryItem ?.prescriptionPaths!! != null && mContentViewBinding.mSummaryItem ?.prescriptionPaths!!.size > 0) {
            mContentViewBinding.mSummaryItem ?.apply {
                val intent = Intent(mContext, AddAddressActivity :: class.java)
                // Copies both lists into fresh lists, which mutableListOf backs with ArrayList on
                // the JVM, so the casts to ArrayList for the intent extras succeed.
                val prescription = mutableListOf<String>()
                prescriptionPaths.forEach {
                    prescription.add(it)
                }
                intent.putExtra("PrescriptionImages", prescription as ArrayList<String>)
                val docs = mutableListOf<String>()
                attachedPaths.forEach {
                    docs.add(it)
                }
                intent.putExtra("DocsImages", docs as ArrayList<String>)
                // Started with 1008 so that onActivityResult can finish this screen once the
                // address step succeeds.
                mContext.startActivityForResult(intent, 1008)
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.alert_attach_prescription), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes the first entry equal to pUrl from prescriptionPaths. A null or unknown path leaves
     * the list unchanged, and with duplicates only the earliest copy is removed.
     */
    fun removePrescriptionPath(pUrl: String?) {
        val filePaths = mContentViewBinding.mSummaryItem!!.prescriptionPaths
        val size = filePaths.size
        var removePosition = -1
        for (index in 0 until size) {
            if (filePaths[index] == pUrl) {
                removePosition = index
                break
            }
            if (index == size) break
        }
        if (removePosition > -1) {
            filePaths.removeAt(removePosition)
        }
    }

    /**
     * Same search as removePrescriptionPath, applied to attachedPaths.
     */
    fun removeDocPath(pUrl: String?) {
        val filePaths = mContentViewBinding.mSummaryItem!!.attachedPaths
        val size = filePaths.size
        var removePosition = -1
        for (index in 0 until size) {
            if (filePaths[index] == pUrl) {
                removePosition = index
                break
            }
            if (index == size) break
        }
        if (removePosition > -1) {
            filePaths.removeAt(removePosition)
        }
    }


    /**
     * Removes the first child of pLayout whose tag, as a string, equals pTag; this works because
     * each add method tags its row with the image path.
     */
    fun removeImageView(pLayout: LinearLayout, pTag: String?) {
        val count = pLayout.childCount
        var imageContainerToAlter = -1
        for (index in 0 until count) {
            val v = pLayout.getChildAt(index)
            if (pTag == v.tag.toString()) {
                imageContainerToAlter = index
                break
            }
            if (index == count) break
        }
        if (imageContainerToAlter > -1) {
            pLayout.removeViewAt(imageContainerToAlter)
            // Asks the layout to re-measure so the remaining thumbnails close the gap.
            pLayout.requestLayout()
        }
    }
}
