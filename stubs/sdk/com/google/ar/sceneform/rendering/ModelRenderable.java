// Stand-in for Sceneform's ModelRenderable (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.rendering;

public class ModelRenderable extends Renderable {
}
