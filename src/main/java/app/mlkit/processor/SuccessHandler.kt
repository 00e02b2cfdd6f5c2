/*
 * Task success listener that binds a frame processor to one frame's metadata and overlay, so the
 * result reaches handleResult together with the frame it came from.
 */
package app.mlkit.processor

import com.google.android.gms.tasks.OnSuccessListener
import com.jalrivio.mlkit.customviews.GraphicOverlay

class SuccessHandler<TResult> : OnSuccessListener<TResult> {
    private val processor: FrameProcessor<TResult>
    val metadata: app.mlkit.processor.FrameMetadata
    private val overlay: GraphicOverlay

    constructor(processor: FrameProcessor<TResult>, metadata: app.mlkit.processor.FrameMetadata, overlay: GraphicOverlay) {
        this.processor = processor
        this.metadata = metadata
        this.overlay = overlay
    }

    override fun onSuccess(p0: TResult) {
        // The flag is cleared before handling, so it is released even if handleResult throws.
        processor.busy.set(false)
        processor.handleResult(p0, metadata, overlay)
    }
}
