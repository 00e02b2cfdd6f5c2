// Stand-in for Sceneform UX's TransformableNode (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public class TransformableNode extends Node {
    private final TransformationSystem transformationSystem;

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    public boolean select() {
        transformationSystem.selected = this;
        return true;
    }
}
