// Stand-in for Sceneform's ArSceneView (ARCore/Sceneform is not served here): a plain View that shows no camera.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArSceneView extends FrameLayout {
    private final Scene scene = new Scene();

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }
}
