/*
 * Lets the user edit a dose reminder and attach photos to it. onCreate binds the form to a
 * DosesReminderController and fills it from a DoseSchedule extra, or with default times when there
 * is none. Each photo is an inflated view in mLinearImageContainer, tagged with its file path.
 * Server-side photos are also kept in images, and newly picked ones in the view model's
 * selectedImagePaths, all matched by path. The photo sheet must be shown before the permission
 * result arrives, and that result starts the camera (code 1001) or the picker (code 256);
 * onActivityResult then compresses the chosen file and passes it to addImage.
 */
package com.jalrivio.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.analytics.FirebaseAnalyticsHelper
import com.bumptech.glide.Glide
import com.jalrivio.R
import app.ui.binding.MedicineFormBindingBase
import app.deals.ImagePickerBottomSheet
import com.jalrivio.handlers.DeleteImageObserver
import app.ui.actions.DosesReminderController
import com.jalrivio.helpers.JalrivioApplication
import app.listeners.DosesReminderCheckedListener
import app.listeners.DosesReminderItemClickListener
import app.listeners.DosesReminderTagClickListener
import app.listeners.DosesReminderTextObserver
import app.medicine.model.DoseSchedule
import app.medicine.model.ImageAttachment
import app.logging.deleteImageFromDoses
import app.util.AppUtils
import app.util.ToastUtils
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat

class DosesReminderActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate. The companion helpers and listeners reach the view model
     * and the container through it, so it must not be read before onCreate.
     */
    lateinit var contentViewBinding: MedicineFormBindingBase
    var enabled: Boolean = true
    /**
     * Raised by one for each attachment view added in addImage or onCreate. removeImage does not
     * change it.
     */
    private var imageCount = 0
    /**
     * Assigned only in showPhotoSelectionSheet. onRequestPermissionsResult reads its pickType, so
     * the sheet must exist before permission code 1004 returns.
     */
    lateinit var bottomSheetFragment: ImagePickerBottomSheet
    /**
     * Photos already stored with the dose, copied from DoseSchedule.image in onCreate. removeImage
     * drops entries by path and bindImage uses their ids for server deletes.
     */
    var images = ArrayList<ImageAttachment>()
    /**
     * Target file for a camera capture. It is created just before the capture intent is sent.
     */
    private var cameraFile: File? = null


    /**
     * Shows a newly picked photo as an item view and records its path in selectedImagePaths, so
     * that list holds only new attachments. Its cancel icon uses DosesReminderItemClickListener,
     * while stored photos get DosesReminderTagClickListener. Any exception ends the method
     * silently, and steps already done stay done: the view may be added while the path is not
     * recorded.
     */
    fun addImage(filePath: String?) {
        try {
            BitmapFactory.decodeFile(filePath)
            val layoutInflater =
                applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val newView = layoutInflater.inflate(R.layout.upload_image_item, null)
            // removeImage finds this view by comparing the tag's string form with the path, so the
            // tag must be the exact path string.
            newView.tag = filePath
            val imageViewCamera = newView.findViewById<ImageView>(R.id.mImageViewCamera)
            val imageViewCancel = newView.findViewById<ImageView>(R.id.mImageViewCancel)
            // A null or empty path skips image loading, but the view is still added with that tag.
            if (!filePath.isNullOrEmpty()) {
                Glide.with(this).load(filePath).into(imageViewCamera)
            }
            imageViewCancel.tag = filePath
            contentViewBinding.mLinearImageContainer.addView(newView)
            contentViewBinding.viewModel?.selectedImagePaths?.add(filePath)
            imageViewCancel.setOnClickListener(DosesReminderItemClickListener(this))
            imageCount++
        } catch (e: Exception) {
            return
        }

    }


    companion object {
        
       
        @JvmStatic
        @SuppressLint("CheckResult")
        fun removeImage(dosesReminderActivity: DosesReminderActivity, imagePath: String) {
            val linearImageContainer =  dosesReminderActivity.contentViewBinding.mLinearImageContainer
            // Removing attachment from View
            var viewPosition = (-1)
            var childCount = linearImageContainer.getChildCount() - 1
            if (childCount >= 0) {
                for (i in 0..childCount) {
                    val childView = linearImageContainer.getChildAt(i)
                    if (childView != null) {
                        // A null tag becomes the string "null" here rather than throwing. An empty
                        // imagePath never matches because of the isNotEmpty check.
                        val viewData = childView.tag.toString()
                        if (viewData.isNotEmpty() && viewData == imagePath) {
                            viewPosition = i
                            break
                        }
                    }
                }
            }
            if (viewPosition != (-1)) {
                linearImageContainer.removeViewAt(viewPosition)
                // Removing attachment from image list
                var imagePathPosition = (-1)
                // Throws if the view model or its selectedImagePaths is null.
                var totalImages = dosesReminderActivity.contentViewBinding.viewModel?.selectedImagePaths!!.size - 1
                if (totalImages >= 0){
                    for (i in 0..totalImages) {
                        val imagePathString =  dosesReminderActivity.contentViewBinding.viewModel?.selectedImagePaths!!.get(i)
                        if (imagePath.isNotEmpty() && imagePath == imagePathString) {
                            imagePathPosition = i
                            break
                        }
                    }
                }
                if (imagePathPosition != (-1)) {
                    dosesReminderActivity.contentViewBinding.viewModel?.selectedImagePaths!!.removeAt(imagePathPosition)
                }
                // Removing attachment from Uploaded list
                var uploadedImagesPosition = (-1)
                // The same counter is reused for the uploaded list. A path found only in
                // selectedImagePaths leaves this list unchanged.
                totalImages = dosesReminderActivity.images.size - 1
                if (totalImages >= 0) {
                    for (i in 0..totalImages) {
                        val imagePathString = dosesReminderActivity.images.get(i).path
                        if (imagePath.isNotEmpty() && imagePath == imagePathString) {
                            uploadedImagesPosition = i
                            break
                        }
                    }
                }
                if (uploadedImagesPosition != (-1)) {
                    dosesReminderActivity.images.removeAt(uploadedImagesPosition)
                }
            }

        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun bindImage(dosesReminderActivity: DosesReminderActivity, imagePath: String) {
            var data = dosesReminderActivity.images.size - 1
            if (data >= 0){
                for (i in 0..data) {
                    if (imagePath == dosesReminderActivity.images.get(i).path) {
                        val controller = dosesReminderActivity.contentViewBinding.viewModel
                        if (controller != null) {
                            val imageId = dosesReminderActivity.images.get(i).id
                            val imageFilePath = dosesReminderActivity.images.get(i).path
                            AppUtils.hideKeyboardFromView(controller.activity.contentViewBinding.mImageViewAfterNoon)
                            controller.activity.contentViewBinding.loading = true
                            val context = controller.activity
                            // Deletes the uploaded image on the server
                            deleteImageFromDoses(context, context.contentViewBinding.item!!.dosedId, imageId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(DeleteImageObserver(controller, imageFilePath, controller.activity, true))
                        }
                    }
                }
            }

        }
    }
    /**
     * Turns a stored timestamp such as "2020-01-01 14:05:00" into "02:05 PM". On any parse failure
     * the input comes back unchanged, so a value already like "09:00 AM" stays as it is.
     */
    fun formatTime(doseTime: String): String {
        try {
            // "HH" is the 24-hour field. A time part of 09:30:00 renders as "09:30 AM". Both
            // formats use the default locale.
            val inSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outSDF = SimpleDateFormat("hh:mm a")
            val date = inSDF.parse(doseTime)
            return outSDF.format(date)
        } catch (e: Exception) {
            return doseTime
        }
    }
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only the lower 16 bits carry the request code
            val requestCode = (requestCode and 0x0000ffff)
            when {
                requestCode == 1001 -> {
                    // Rebuilds the photo's path from the last segment of the Uri stored in the
                    // application object when the camera was launched, placed under the app's
                    // external pictures folder.
                    val filePath =
                        File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath, AppUtils.getLastPathSegment((this.applicationContext as JalrivioApplication).cameraPhotoUri.toString())).path
                    val compressedImagePath = AppUtils.compressImage(this, filePath)
                    addImage(compressedImagePath)
                }
                256 == requestCode -> {
                    // data is force-unwrapped, so a missing result intent throws. Only the first
                    // picked image is used, which matches the MaxNumber of 1 sent to the picker.
                    val images = data!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
                    if (!images.isEmpty() && images.size > 0) {
                        val imageFilePath = AppUtils.compressImage(this, images[0].path)
                        addImage(File(imageFilePath).path)
                    }
                }
            }
        }

    }

    /**
     * The binding and controller must exist before the form is filled, because the toggles and
     * observers below go through viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView<MedicineFormBindingBase>(this, R.layout.activity_doses_reminder)
        FirebaseAnalyticsHelper.logEvent("doseReminder_ANDROID")
        contentViewBinding.viewModel = DosesReminderController(this)
        if (intent != null && intent.hasExtra("DoseModel")) {
            val doseSchedule = intent.getSerializableExtra("DoseModel") as DoseSchedule
            // A flag of "1" switches on that slot's reminder in the controller, and then its
            // stored timestamp is reformatted for display.
            if (doseSchedule.morningDosed == "1") {
                contentViewBinding.viewModel!!.toggleMorningReminder(doseSchedule)
                doseSchedule.morningDosedTime = formatTime(doseSchedule.morningDosedTime)
            }
            if (doseSchedule.afterNoonDosed == "1") {
                contentViewBinding.viewModel!!.toggleAfternoonReminder(doseSchedule)
                doseSchedule.afterNoonDosedTime = formatTime(doseSchedule.afterNoonDosedTime)
            }
            if (doseSchedule.eveningDosed == "1") {
                contentViewBinding.viewModel!!.toggleNightReminder(doseSchedule)
                doseSchedule.eveningDosedReminder = formatTime(doseSchedule.eveningDosedReminder)
            }
            if (doseSchedule.image != null && doseSchedule.image!!.isNotEmpty()) {
                // Stored photos go into images but not into selectedImagePaths, which keeps them
                // apart from new uploads in removeImage.
                images.addAll(doseSchedule.image!!)
                for (imageDataModel in images) {
                    try {
                        val filePath = imageDataModel.path
                        val li = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val newView = li.inflate(R.layout.upload_image_item, null)
                        newView.tag = filePath
                        val imageViewCamera = newView.findViewById<ImageView>(R.id.mImageViewCamera)
                        val imageViewCancel = newView.findViewById<ImageView>(R.id.mImageViewCancel)
                        if (!filePath.isNullOrEmpty()) {
                            Glide.with(this).load(filePath).into(imageViewCamera)
                        }
                        imageViewCancel.tag = filePath
                        contentViewBinding.mLinearImageContainer.addView(newView)
                        imageViewCancel.setOnClickListener(DosesReminderTagClickListener(this))
                        imageCount++
                    } catch (e: Exception) {
                    }
                }
            }
            // Error messages from the controller are shown through this observer for as long as
            // the activity lives.
            contentViewBinding.viewModel?.errorMessage?.observe(this, DosesReminderTextObserver<String>(this))
            contentViewBinding.item = doseSchedule
            // toggleDoseDay is called once for each day character '0' through '6'.
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '0')
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '1')
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '2')
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '3')
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '4')
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '5')
            contentViewBinding.viewModel!!.toggleDoseDay(doseSchedule, '6')
            // An allDays value of "1" ticks the all-days box. This runs before the change listener
            // is attached, so this check does not trigger it.
            if (contentViewBinding.item!!.allDays == "1"){
                contentViewBinding.mCheckboxAllDay.isChecked = true
            }
        } else {
            // With no extra, a blank schedule gets the same seven day toggles. Any slot whose flag
            // is "0" then gets a default time: 09:00 AM, 02:00 PM or 09:00 PM.
            contentViewBinding.item = DoseSchedule()

            contentViewBinding.viewModel!!.toggleDoseDay(contentViewBinding.item!!, '0')
            contentViewBinding.viewModel!!.toggleDoseDay(
                contentViewBinding.item!!,
                '1'
            )
            contentViewBinding.viewModel!!.toggleDoseDay(
                contentViewBinding.item!!,
                '2'
            )
            contentViewBinding.viewModel!!.toggleDoseDay(
                contentViewBinding.item!!,
                '3'
            )
            contentViewBinding.viewModel!!.toggleDoseDay(contentViewBinding.item!!, '4')
            contentViewBinding.viewModel!!.toggleDoseDay(
                contentViewBinding.item!!,
                '5'
            )
            contentViewBinding.viewModel!!.toggleDoseDay(contentViewBinding.item!!, '6')
            if (contentViewBinding.item!!.morningDosed == "0")
                contentViewBinding.item!!.morningDosedTime = "09:00 AM"
            if (contentViewBinding.item!!.afterNoonDosed == "0")
                contentViewBinding.item!!.afterNoonDosedTime = "02:00 PM"
            if (contentViewBinding.item!!.eveningDosed == "0")
                contentViewBinding.item!!.eveningDosedReminder = "09:00 PM"


        }
        // Attached last, so only changes the user makes reach DosesReminderCheckedListener.
        contentViewBinding.mCheckboxAllDay.setOnCheckedChangeListener(DosesReminderCheckedListener(this))


    }

    /**
     * Responds only to code 1004, and only when at least three results came back and the first
     * three are all granted. Otherwise nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1004) {
            if (grantResults.size >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // The sheet's pickType picks the camera path. Any other value opens the gallery
                // picker.
                if (bottomSheetFragment.pickType == "Camera") {
                    try {
                        this.cameraFile = createImageFile(this)
                        val photoUri = Uri.fromFile(this.cameraFile)
                        (this.applicationContext as JalrivioApplication).cameraPhotoUri = photoUri
                        val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
                        // Below API 24 a file Uri is handed to the camera directly. From API 24 a
                        // FileProvider content Uri with the authority packageName + ".provider" is
                        // used instead, since exposing a file Uri to another app throws there.
                        if (Build.VERSION.SDK_INT < 24) {
                            takePictureIntent.putExtra("output", photoUri)
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            this.startActivityForResult(takePictureIntent, 1001)
                        } else {
                            takePictureIntent.putExtra(
                                "output",
                                FileProvider.getUriForFile(
                                    this,
                                    this.packageName + ".provider",
                                    this.cameraFile!!
                                )
                            )
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            this.startActivityForResult(takePictureIntent, 1001)
                        }
                    } catch (ex: Exception) {
                        // Any failure creating the file or launching the camera ends the flow with
                        // a toast.
                        ToastUtils.show(this, getString(R.string.something_went_wrong))
                        return
                    }

                } else {
                    // Opens the picker for a single image, with folder browsing on and its
                    // built-in camera off. The result comes back under code 256.
                    val pickIntent = Intent(this, ImagePickActivity::class.java)
                    pickIntent.putExtra("MaxNumber", 1)
                    pickIntent.putExtra("IsNeedCamera", false)
                    pickIntent.putExtra("isNeedFolderList", true)
                    this.startActivityForResult(pickIntent, 256)
                }
            }
        }
    }

    /**
     * Builds a new sheet on every call and replaces the previous reference, which
     * onRequestPermissionsResult reads later.
     */
    fun showPhotoSelectionSheet() {
        this.bottomSheetFragment = ImagePickerBottomSheet(this)
        this.bottomSheetFragment.show(this.supportFragmentManager, "Add Photo Selection")
    }
}
