/*
 * Shows a live camera preview with a product image, named by the "productImage" intent extra, laid
 * over it, and lets the user move, pinch-scale and rotate that image by touch. onCreate opens the
 * camera, adds a CameraPreview to the overlay layout, loads the image and registers the activity
 * as the image's touch listener. If permissions are still missing, openCamera requests them, and
 * onRequestPermissionsResult repeats the same setup once they are granted. Touch handling is a
 * small state machine: mode records the current gesture, and savedMatrix holds the image transform
 * from when the gesture began. onDestroy releases the camera.
 */
package com.jalrivio.arcore.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.PointF
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.camera.CameraPreview
import app.ui.binding.ImageOverlayBinding
import app.util.ToastUtils
import app.util.loadImage

import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

import kotlin.math.atan2
import kotlin.math.sqrt

class CameraWithImageActivity : BaseActivity(), View.OnTouchListener {

    /**
     * Gesture states held in mode: modeNone (0) is idle, modeDrag (1) is a one-finger move and
     * modeZoom (2) is a two-finger pinch or rotate.
     */
    private val modeDrag = 1
    private val modeZoom = 2
    /**
     * imageMatrix is the transform pushed to the image after every event. savedMatrix is its
     * snapshot from the start of the gesture, so each move is rebuilt from that fixed base instead
     * of adding onto the previous move.
     */
    private val imageMatrix = Matrix()
    private val savedMatrix = Matrix()
    private var modeNone = 0
    private var mode = modeNone
    private val startPoint = PointF()
    private val midPoint = PointF()
    /**
     * startSpacing and startAngle are the distance and angle between the first two fingers when
     * the second one lands. Later moves are measured against them.
     */
    private var startSpacing = 1f
    private var startAngle = 0f
    var camera: Camera? = null
    /**
     * touchCoords is filled when a second finger goes down and cleared when any finger lifts. Only
     * whether it is null is checked, and it gates rotation.
     */
    private var touchCoords: FloatArray? = null
    var binding: ImageOverlayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_with_image)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_with_image)

        if (intent.hasExtra("productImage") && !intent.getStringExtra("productImage").isBlank()) {
            camera = openCamera()
            // A null camera means permissions were just requested or opening failed. In that case
            // setup waits for onRequestPermissionsResult.
            val openedCamera = camera ?: return

            binding!!.overlayLayout.addView(CameraPreview(this, openedCamera))
            binding!!.coverImage.loadImage(intent.getStringExtra("productImage"), null)

            binding!!.coverImage.setOnTouchListener(this)
        } else {
            ToastUtils.show(this, getString(R.string.invalid_image_link))
            finish()
        }
    }

    /**
     * Returns the straight-line distance between pointers 0 and 1, so the event must hold at least
     * two pointers. For example, points (0,0) and (30,40) give 50.
     */
    fun getSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Returns the angle, in degrees between -180 and 180, of the vector from pointer 1 to pointer
     * 0. For example, a delta of (10,10) gives 45.
     */
    fun getRotation(event: MotionEvent): Float {
        val deltaX = event.getX(0) - event.getX(1)
        val deltaY = event.getY(0) - event.getY(1)
        val radians = atan2(deltaY.toDouble(), deltaX.toDouble())
        return Math.toDegrees(radians).toFloat()
    }

    /**
     * Opens the camera only when both storage-write and camera permissions are already granted.
     * Otherwise, on API 23 and above, it requests both with code 123. Either way, a missing
     * permission or a failed open returns null.
     */
    fun openCamera(): Camera? {
        try {
            if (((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                )
                        != PackageManager.PERMISSION_GRANTED))
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ),
                        123
                    )
                }
            } else {
                var c = Camera.open() // attempt to get a Camera instance
                return c
            }
        } catch (e: Exception) {
            // Camera is not available (in use or does not exist)
            e.printStackTrace()
            return null
        }

        return null // returns null if permissions are missing
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the camera frees it for other apps, and clearing the field stops later use of
        // the released object.
        camera?.release()
        camera = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request 123, and only while no camera is open yet. This check requires only
        // the CAMERA permission.
        if (requestCode != 123 || camera != null) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) return
        camera = try {
            Camera.open()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val openedCamera = camera ?: return

        binding!!.overlayLayout.addView(CameraPreview(this, openedCamera))
        binding!!.coverImage.loadImage(intent.getStringExtra("productImage"), null)

        binding!!.coverImage.setOnTouchListener(this)
    }

    fun onClickTakePicture(view: View) {
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val view = v as ImageView
        val motionEvent = event!!

        // Masking removes the pointer-index bits, so a second finger's POINTER_DOWN or POINTER_UP
        // matches these cases.
        when (motionEvent.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(imageMatrix)
                // Records where the first finger went down, which is the reference point for drag
                // offsets.
                startPoint[motionEvent.x] = motionEvent.y
                mode = modeDrag
                touchCoords = null
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                startSpacing = getSpacing(motionEvent)
                // Pinch mode starts only when the fingers are more than 10 px apart, which keeps
                // the scale divisor away from near zero. Otherwise mode stays as it was.
                if (startSpacing > 10f) {
                    savedMatrix.set(imageMatrix)
                    midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2, (motionEvent.getY(0) + motionEvent.getY(1)) / 2)
                    mode = modeZoom
                }
                touchCoords = FloatArray(4)
                touchCoords!![0] = motionEvent.getX(0)
                touchCoords!![1] = motionEvent.getX(1)
                touchCoords!![2] = motionEvent.getY(0)
                touchCoords!![3] = motionEvent.getY(1)
                startAngle = getRotation(motionEvent)
            }

            // Lifting any finger ends the gesture. The finger that stays down does not drag until
            // a new ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> {
                mode = modeNone
                touchCoords = null
            }

            MotionEvent.ACTION_MOVE -> if (mode == modeDrag) {
                if (motionEvent.pointerCount == 1) {
                    imageMatrix.set(savedMatrix)
                    // The image is translated by the total offset from the start point. For
                    // example, a start at (100,200) and a current point at (130,180) translate by
                    // (30,-20).
                    val dx = motionEvent.x - startPoint.x
                    val dy = motionEvent.y - startPoint.y
                    imageMatrix.postTranslate(dx, dy)
                }
            } else if (mode == modeZoom) {

                val newDist = getSpacing(motionEvent)
                if (newDist > 10f) {
                    imageMatrix.set(savedMatrix)
                    // The scale is relative to the starting spacing and anchored at the starting
                    // midpoint. For example, a spacing that grows from 100 to 150 scales by 1.5.
                    val scale = newDist / startSpacing
                    imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
                }

                if (touchCoords != null && motionEvent.pointerCount == 2) {
                    // Rotates by the change from the starting angle, about the current midpoint of
                    // the two fingers.
                    val newAngle = getRotation(motionEvent) - startAngle
                    val matrixValues: FloatArray = FloatArray(9)
                    imageMatrix.getValues(matrixValues)

                    val transX = matrixValues[2]
                    val transY = matrixValues[5]
                    val scaleX = matrixValues[0]

                    val centerX = (motionEvent.getX(0) + motionEvent.getX(1)) / 2
                    val centerY = (motionEvent.getY(0) + motionEvent.getY(1)) / 2

                    imageMatrix.postRotate(newAngle, centerX, centerY)
                }

            }
            MotionEvent.ACTION_UP -> {
                mode = modeNone
                touchCoords = null
            }
        }

        // The matrix is reapplied on every event. Returning true keeps the rest of the touch
        // stream coming to this listener.
        view.imageMatrix = imageMatrix
        return true
    }
}
