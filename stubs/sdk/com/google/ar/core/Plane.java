// Stand-in for ARCore's Plane (ARCore/Sceneform is not served here).
package com.google.ar.core;

public class Plane {
}
