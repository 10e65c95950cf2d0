/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps (needs Google Play
 * services and draws map tiles, neither can be had here): called back with the map once it is
 * ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
