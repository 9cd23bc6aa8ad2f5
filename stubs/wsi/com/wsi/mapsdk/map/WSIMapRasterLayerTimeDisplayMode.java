// Stand-in for com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode (WSI map SDK): which times a layer shows.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerTimeDisplayMode {
    PAST
}
