// Stand-in for Sceneform UX's TransformationSystem (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.ux;

public class TransformationSystem {
    TransformableNode selected;
}
