// Stand-in for com.wsi.mapsdk.map.WSIMapGeoOverlay (WSI map SDK): a geographic overlay. The stand-in map draws nothing, so none is made.
package com.wsi.mapsdk.map;

public final class WSIMapGeoOverlay {
    private WSIMapGeoOverlay() {
    }
}
