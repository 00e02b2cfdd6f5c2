/*
 * Handles taps on detected AR planes by placing the activity's loaded model at the tapped point.
 * It anchors a node to the hit location in the scene and hangs a selectable, transformable node
 * holding the renderable under it. It then dismisses the activity's snackbar.
 */
package app.arcore.callback

import android.view.MotionEvent
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ux.BaseArFragment
import com.google.ar.sceneform.ux.TransformableNode
import com.jalrivio.arcore.activities.ArActivity

class TapPlaneListener(
    private val activity: ArActivity,
) : BaseArFragment.OnTapArPlaneListener {

    override fun onTapPlane(hitResult: HitResult, plane: Plane, motionEvent: MotionEvent) {

        // Taps made before the model has loaded are ignored, so nothing is anchored and the
        // snackbar stays.
        if (activity.renderable != null) {

            //Create anchor

            val anchor = hitResult.createAnchor()
            val anchorNode = AnchorNode(anchor).apply {
                setParent(
                    activity.arFragment!!.arSceneView.scene
                )
            }

            val node = TransformableNode(activity.arFragment!!.transformationSystem).apply {
                setParent(anchorNode)
                renderable = activity.renderable
                // Selecting the new node makes it the target of the transformation system's move,
                // scale and rotate gestures.
                select()
            }

            activity.snackbar?.dismiss()
        }
    }
}
