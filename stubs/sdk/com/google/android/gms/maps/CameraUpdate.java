/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of Google Maps (needs Google Play
 * services, which can't be had here): the camera position a map is to move to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
