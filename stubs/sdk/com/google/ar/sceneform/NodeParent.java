// Stand-in for Sceneform's NodeParent (ARCore/Sceneform is not served here).
package com.google.ar.sceneform;

public class NodeParent {
}
