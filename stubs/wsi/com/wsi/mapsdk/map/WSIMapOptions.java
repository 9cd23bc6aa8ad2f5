// Stand-in for com.wsi.mapsdk.map.WSIMapOptions (WSI map SDK): how a map view is made.
package com.wsi.mapsdk.map;

public class WSIMapOptions {
    private boolean textureMode;

    public WSIMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }
}
