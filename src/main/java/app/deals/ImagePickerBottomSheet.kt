/*
 * Bottom sheet that starts either the camera or a file or image picker once three permissions are
 * granted under request code 1004. pickType chooses camera or picker and allowedSuffixes chooses
 * which picker; both must be set before the permission result arrives. Every launch goes through
 * the host activity's startActivityForResult, so the activity, not this sheet, gets the result,
 * and the sheet dismisses itself right after launching. For the camera, the photo's file URI is
 * also stored on the application object so it outlives the dismissed sheet.
 */
package app.deals

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R
import com.jalrivio.helpers.JalrivioApplication
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import app.ui.binding.CardItemBinding
import app.ui.actions.ActivityHolder
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * <h1>BottomSheetImagePickerFragment</h1>
 * to provide a bottom sheet for file and image picker
 *
 */

class ImagePickerBottomSheet(ctx: Context? = null) : BottomSheetDialogFragment() {
    private lateinit var binding: CardItemBinding
    var pickType = ""         // "Camera" opens the camera, anything else the file picker
    var allowedSuffixes = ""  // Comma-separated file suffixes; empty picks images
    /**
     * The file the camera writes into; set only in the camera branch once createImageFile
     * succeeds.
     */
    var tempImageFile: File? = null

    /**
     * File.createTempFile adds a unique part between the "IMG_<timestamp>_" prefix and ".jpg", so
     * two photos in the same second still get distinct files; with a null directory it uses the
     * system temp directory instead.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        val currentPhotoPath = image.getAbsolutePath()
        return image
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom-sheet theme; it must run in onCreate, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_image_picker, container, false)
        binding.textView.text = resources.getString(R.string.pick_image_intent_chooser_title)
        // The layout's click handlers reach this sheet through the ActivityHolder bound as its
        // item.
        binding.setItem(ActivityHolder(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 1004 is handled; with fewer than three results or any denial, nothing
        // launches and the sheet stays open.
        if (requestCode == 1004) {
            if (grantResults.size > 2 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {

                if (pickType == "Camera") {
                    try {
                        // When there is no activity the block is skipped and the sheet is just
                        // dismissed below.
                        activity?.let {
                            tempImageFile = createImageFile(it)
                            val cameraPhotoUri: Uri = Uri.fromFile(tempImageFile!!)
                            val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
                            } else {
                                // The authority must match a FileProvider declared under the
                                // package name plus ".provider"; if not, getUriForFile throws and
                                // the catch below shows the error toast.
                                val photoURI = FileProvider.getUriForFile(
                                    (activity)!!, activity?.packageName + ".provider", tempImageFile!!
                                )
                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            }
                            // Lets the camera app read through the granted content URI.
                            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // Request code 1001 marks the camera result in the activity's
                            // onActivityResult, as the file picker's codes do.
                            requireActivity().startActivityForResult(imageCaptureIntent, 1001)
                            (activity?.applicationContext as JalrivioApplication).setCameraPhotoUri(cameraPhotoUri)
                            dismiss()
                        }
                        dismiss()
                    } catch (e: IOException) {
                        // If the file cannot be created or the camera cannot be launched, the
                        // sheet closes with an error message.
                        activity?.let { Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show() }
                        dismiss()
                    } catch (e: Exception) {
                        activity?.let { Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show() }
                        dismiss()
                    }
                } else {
                    launchFilePicker()
                    dismiss()
                }
            }
        }
    }

    /**
     * A non-empty suffix list opens the general file picker with request code 1024; otherwise the
     * image picker opens with 256; both allow one selection and show folders but no camera.
     */
    fun launchFilePicker() {
        if (allowedSuffixes.length > 0) {
            val intent = Intent(activity, NormalFilePickActivity::class.java)
            intent.putExtra("MaxNumber", 1)
            intent.putExtra("IsNeedCamera", false)

            // Each suffix is trimmed: "pdf, doc" becomes ["pdf", "doc"]; a trailing comma as in
            // "pdf," leaves an empty string as a second entry.
            val suffix = allowedSuffixes.split(",")
            val strArray = Array(suffix.size) { "" }
            var i = 0
            for (ch in suffix) {
                strArray[i] = ch.trim();
                i++;
            }


            intent.putExtra("Suffix", strArray);
            intent.putExtra("isNeedFolderList", true)
            requireActivity().startActivityForResult(intent, 1024)
        } else {
            val intent = Intent(activity, ImagePickActivity::class.java)
            intent.putExtra("MaxNumber", 1)
            intent.putExtra("IsNeedCamera", false)
            intent.putExtra("isNeedFolderList", true)
            requireActivity().startActivityForResult(intent, 256)
        }
    }
}
