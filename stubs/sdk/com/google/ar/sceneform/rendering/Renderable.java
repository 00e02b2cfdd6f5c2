// Stand-in for Sceneform's Renderable (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.rendering;

public class Renderable {
}
