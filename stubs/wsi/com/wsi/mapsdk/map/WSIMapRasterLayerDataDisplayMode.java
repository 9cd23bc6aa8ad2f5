// Stand-in for com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode (WSI map SDK): one frame, or looping frames.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerDataDisplayMode {
    STATIC,
    LOOPING
}
