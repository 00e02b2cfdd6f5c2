// Stand-in for Sceneform UX's ArFragment (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {
}
