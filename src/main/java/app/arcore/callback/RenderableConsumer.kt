/*
 * Receives a loaded ModelRenderable and stores it on the ArActivity, where TapPlaneListener reads
 * it to place the model.
 */
package app.arcore.callback

import com.google.ar.sceneform.rendering.ModelRenderable
import com.jalrivio.arcore.activities.ArActivity
import java.util.function.Consumer

class RenderableConsumer(
    private val activity: ArActivity,
) : Consumer<ModelRenderable> {

    override fun accept(renderable: ModelRenderable) {
        activity.renderable = renderable
    }
}
