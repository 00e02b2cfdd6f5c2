// Stand-in for Sceneform's Scene (ARCore/Sceneform is not served here).
package com.google.ar.sceneform;

public class Scene extends NodeParent {
}
