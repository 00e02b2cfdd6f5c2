// Stand-in for Sceneform UX's BaseArFragment (ARCore/Sceneform is not served here): a fragment showing a plain ArSceneView; with
// no AR session, no plane is ever tapped.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.ArSceneView;

/**
 * Shows a bare ArSceneView with no AR session; the tap listener is stored but never called, unlike
 * Sceneform.
 */
public abstract class BaseArFragment extends Fragment {
    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private ArSceneView arSceneView;
    private final TransformationSystem transformationSystem = new TransformationSystem();
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
        onTapArPlaneListener = listener;
    }
}
