// Stand-in for com.wsi.mapsdk.map.WSIMapRasterLayer (WSI map SDK): a named weather layer.
package com.wsi.mapsdk.map;

public class WSIMapRasterLayer {
    private final String name;

    WSIMapRasterLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
