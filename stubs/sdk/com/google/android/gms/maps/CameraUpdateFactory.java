/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory of Google Maps (needs Google Play
 * services, which can't be had here): makes the CameraUpdate that moves a map to a position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
