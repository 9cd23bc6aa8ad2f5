// Stand-in for com.weather.pangea.map.camera.CameraPosition (The Weather Company Pangea map): where a map
// camera looks (degrees) and its zoom level.
package com.weather.pangea.map.camera;

public class CameraPosition {
    private final double latitude;
    private final double longitude;
    private final double zoom;

    public CameraPosition(double latitude, double longitude, double zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition(" + latitude + ", " + longitude + ", zoom " + zoom + ")";
    }
}
