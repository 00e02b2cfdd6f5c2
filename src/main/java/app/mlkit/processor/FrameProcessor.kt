package app.mlkit.processor

import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.jalrivio.mlkit.customviews.GraphicOverlay
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

abstract class FrameProcessor<T> : Stoppable {

    // Set while a detection is running; frames arriving meanwhile are dropped
    val busy = AtomicBoolean(false)

    /**
     * Frames arriving while busy are skipped, not queued. Data must be NV21 at the given width and
     * height.
     */
    fun process(data: ByteBuffer, metadata: FrameMetadata, overlay: GraphicOverlay) {
        if (busy.get()) {
            return
        }

        val frameMetadata = FirebaseVisionImageMetadata.Builder()
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .setWidth(metadata.width)
                .setHeight(metadata.height)
                .setRotation(metadata.rotation)
                .build()
        val image = FirebaseVisionImage.fromByteBuffer(data, frameMetadata)

        detectInImage(image)
                .addOnSuccessListener(SuccessHandler(this, metadata, overlay))
                .addOnFailureListener(FailureHandler(this))

        // Set after the listeners are attached; the handlers reset it to false when the task
        // finishes.
        busy.set(true)
    }

    abstract fun detectInImage(image: FirebaseVisionImage): Task<T>
    abstract fun handleResult(result: T, metadata: FrameMetadata, overlay: GraphicOverlay)
    abstract fun handleError(exception: Exception)
}
