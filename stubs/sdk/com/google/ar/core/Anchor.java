// Stand-in for ARCore's Anchor (ARCore/Sceneform is not served here).
package com.google.ar.core;

public class Anchor {
}
