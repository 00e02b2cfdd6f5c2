/*
 * Shows a live preview from an android.hardware.Camera on a SurfaceView. In init the view
 * registers itself as its holder's callback. The preview starts when the surface is created and is
 * stopped and restarted whenever the surface changes. Errors while starting are printed rather
 * than thrown.
 */
package app.camera

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

class CameraPreview(context: Context, camera: Camera) : SurfaceView(context, null, 0), SurfaceHolder.Callback {

    private lateinit var mCamera: Camera
    private lateinit var mHolder: SurfaceHolder


    init {
       mCamera = camera
       // Rotates only the displayed preview by 90 degrees, not the captured image data.
       mCamera.setDisplayOrientation(90) //Rotate by 90 degrees

        //Install a surfaceHolder.Callback so we get notified when the underlying surface is created and destroyed
        mHolder = getHolder()
        mHolder.addCallback(this)
        // Setting the push-buffer type is ignored on newer platform versions, where it is set
        // automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }
        

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            mCamera.setPreviewDisplay(holder)
            mCamera.startPreview()
        } catch (e: IOException) {
            e.printStackTrace()
            "Error setting camera preview: " + e.message
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Nothing is done until a surface exists to draw the preview on.
        if (mHolder.surface == null) {
            //Preview surface doesn't exists
            return
        }

        //Stop preview before making changes
        try {
            // Any failure while stopping is ignored, so the restart below still runs.
            mCamera.stopPreview()
        } catch (e: Exception) {
        }


        try {
            // Uses the stored holder rather than the parameter, and both refer to this view's
            // surface.
            mCamera.setPreviewDisplay(mHolder)
            mCamera.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
            "Error starting camera preview: " + e.message
        }
    }


    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }
}
