/*
 * The camera is held only between onResume and onPause. onResume opens it once permission is
 * granted, or asks for permission and lets onRequestPermissionsResult either open it or close the
 * screen. onPause detaches the frame callback, releases the camera and removes the preview view.
 * The label list is one object shared by the adapter, by onLabelsDetected and by onLabelClicked.
 * The processor is built once in onCreate and stopped in onDestroy.
 */
package com.jalrivio.mlkit.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraPermissionUtil
import app.camera.CameraPreview
import app.mlkit.adapter.LabelAdapter
import app.mlkit.processor.FrameMetadata
import app.mlkit.processor.LabelProcessor
import com.google.firebase.ml.vision.label.FirebaseVisionLabel
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.mlkit.customviews.GraphicOverlay
import java.nio.ByteBuffer

/**
 * Search by camera (extra selectedModel, "Product Detection" or "Text Detection"): the preview's
 * frames go to the label detector, the labels found are listed, and the one tapped is returned as
 * the search text (RecognizerIntent.EXTRA_RESULTS, like a voice search).
 */
class CameraSearchActivity : BaseActivity() {

    /**
     * Null whenever no camera is open; startCamera and onPause use it to tell whether one is held.
     */
    private var camera: Camera? = null
    private lateinit var processor: LabelProcessor
    private lateinit var overlay: GraphicOverlay
    private lateinit var previewContainer: FrameLayout
    private lateinit var labelsList: RecyclerView
    /**
     * A tapped position indexes this list directly, so its order decides which label is returned.
     */
    private val labels = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_search)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing selectedModel extra gives an empty title rather than a null.
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = intent.getStringExtra("selectedModel") ?: ""
        overlay = findViewById(R.id.graphic_overlay)
        previewContainer = findViewById(R.id.preview_container)
        labelsList = findViewById(R.id.labels_rv)
        labelsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        labelsList.adapter = LabelAdapter(this, labels)
        processor = LabelProcessor(this)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, because each onPause releases the camera.
        if (CameraPermissionUtil.hasCameraPermission(this)) {
            startCamera()
        } else {
            CameraPermissionUtil.requestCameraPermission(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // The frame callback is cleared before release, so the lambda, which reads
        // frameCamera.parameters, gets no frame from a released camera.
        camera?.setPreviewCallback(null)
        camera?.release()
        camera = null
        // Drops the old preview view so the next startCamera adds a fresh one instead of stacking
        // a second.
        previewContainer.removeAllViews()
    }

    override fun onDestroy() {
        // The processor outlives any number of pause and resume cycles and is stopped only here.
        processor.stop()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CameraPermissionUtil.CAMERA_REQUEST_CODE) {
            // An empty result array, which Android gives when the request is interrupted, counts
            // as a refusal and closes the screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                finish()
            }
        }
    }

    /** Opens the back camera; every preview frame goes to the detector (busy frames are skipped). */
    private fun startCamera() {
        // A second call while a camera is held does nothing, so the preview view is not added
        // twice.
        if (camera != null) {
            return
        }
        // Camera.open returns null when there is no back camera and throws when it cannot be
        // opened. Both cases end here with camera still null, so the next onResume tries again.
        val opened = try {
            Camera.open()
        } catch (e: Exception) {
            null
        } ?: return
        camera = opened
        previewContainer.addView(CameraPreview(this, opened))
        // ByteBuffer.wrap shares the frame array without copying it.
        opened.setPreviewCallback { data, frameCamera ->
            val size = frameCamera.parameters.previewSize
            // Rotation 1 is 90 degrees: the preview is turned upright on a portrait screen.
            processor.process(ByteBuffer.wrap(data), FrameMetadata(size.width, size.height, 1), overlay)
        }
    }

    fun onLabelsDetected(result: List<FirebaseVisionLabel>) {
        labels.clear()
        // The list is refilled in place because the adapter holds this same object; labels keep
        // the order the result lists them in.
        result.mapTo(labels) { it.label }
        labelsList.adapter?.notifyDataSetChanged()
    }

    /** The tapped label becomes the search text of the screen that opened this one. */
    fun onLabelClicked(position: Int) {
        val data = Intent()
        data.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(labels[position]))
        setResult(RESULT_OK, data)
        finish()
    }
}
