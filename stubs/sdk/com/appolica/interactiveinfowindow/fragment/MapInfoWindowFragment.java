// Stand-in for appolica interactive-info-window's MapInfoWindowFragment (not served here): a
// fragment holding the map (the MapView stand-in) and, over it, the container in which the app's
// info-window controller (app.map.infowindow, the library's window manager) shows its panels.
package com.appolica.interactiveinfowindow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

import app.map.infowindow.InfoWindowController;

public class MapInfoWindowFragment extends Fragment {
    private InfoWindowController infoWindowManager;
    private MapView mapView;
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public InfoWindowController infoWindowManager() {
        if (infoWindowManager == null) {
            infoWindowManager = new InfoWindowController(getChildFragmentManager());
        }
        return infoWindowManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mapView = new MapView(inflater.getContext());
        root.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout panels = new FrameLayout(inflater.getContext());
        root.addView(panels, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        infoWindowManager().onParentViewCreated(panels, mapView);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            mapView.getMapAsync(callback);
        }
        pendingCallbacks.clear();
        return root;
    }

    /** Hands the map to the callback once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }
}
