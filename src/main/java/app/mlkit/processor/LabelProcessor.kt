/*
 * Runs image labeling on frames with the ML Kit label detector and reports the labels to
 * CameraSearchActivity. Frames go through detectInImage, and its Task result is handled either by
 * handleResult, which clears the overlay and forwards the label list, or by handleError, which
 * only logs. The detector is built once at construction and is released through stop.
 */
package app.mlkit.processor

import app.common.log.util.LogUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.label.FirebaseVisionLabel
import com.google.firebase.ml.vision.label.FirebaseVisionLabelDetector
import com.google.firebase.ml.vision.label.FirebaseVisionLabelDetectorOptions
import com.jalrivio.mlkit.activities.CameraSearchActivity
import com.jalrivio.mlkit.customviews.GraphicOverlay
import java.io.IOException

class LabelProcessor(private val activity: CameraSearchActivity) : FrameProcessor<List<FirebaseVisionLabel>>() {

    companion object {
        private const val TAG = "ImageLabelingProcessor"
    }

    private val detector: FirebaseVisionLabelDetector

    init {
        // Labels scored below 0.75 confidence are left out, so a label scored 0.6 never reaches
        // the activity.
        val options = FirebaseVisionLabelDetectorOptions.Builder().setConfidenceThreshold(0.75f).build()
        detector = FirebaseVision.getInstance().getVisionLabelDetector(options)
    }

    override fun handleResult(result: List<FirebaseVisionLabel>, metadata: FrameMetadata, overlay: GraphicOverlay) {
        // Clearing first removes graphics left from an earlier frame; this processor draws nothing
        // itself.
        overlay.clear()

        activity.onLabelsDetected(result)
    }

    override fun stop() {
        try {
            detector.close()
        } catch (e: IOException) {
            LogUtils.logError("Exception thrown while trying to close Text Detector: ", e)
        }
    }

    override fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionLabel>> {
        return detector.detectInImage(image)
    }

    override fun handleError(exception: Exception) {
        LogUtils.logError("Label detection failed.", exception)
    }
}
