// Stand-in for Sceneform's Node (ARCore/Sceneform is not served here).
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.Renderable;

/**
 * setParent only records the parent; unlike Sceneform, the parent gains no child.
 */
public class Node extends NodeParent {
    private NodeParent parent;
    private Renderable renderable;

    public void setParent(NodeParent parent) {
        this.parent = parent;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }
}
