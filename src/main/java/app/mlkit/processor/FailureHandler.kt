/*
 * Task failure listener that releases the given frame processor's busy flag, then passes the
 * exception to that processor's handleError.
 */
package app.mlkit.processor

import com.google.android.gms.tasks.OnFailureListener

class FailureHandler : OnFailureListener {
    private val processor: FrameProcessor<*>

    constructor(processor: FrameProcessor<*>) : super() {
        this.processor = processor
    }

    override fun onFailure(p0: Exception) {
        processor.busy.set(false)
        processor.handleError(p0)
    }
}
