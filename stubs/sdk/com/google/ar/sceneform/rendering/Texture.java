// Stand-in for Sceneform's Texture (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.rendering;

public class Texture {
}
