/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * The fragment shows a MapView and hands its GoogleMap to getMapAsync callbacks; the same view
 * and map come back when the fragment's view is made again.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private MapView mapView;

    private MapView mapView(Context context) {
        if (mapView == null) mapView = new MapView(context, null, 0);
        return mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = mapView(inflater.getContext());
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapView(requireContext()).getMapAsync(callback);
    }
}
