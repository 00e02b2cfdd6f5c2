// Stand-in for ARCore's HitResult (ARCore/Sceneform is not served here).
package com.google.ar.core;

public class HitResult {
    public Anchor createAnchor() {
        return new Anchor();
    }
}
