// Stand-in for com.wsi.mapsdk.map.WSIRasterLayerLoopTimes (WSI map SDK): the times a raster layer loops over. The stand-in map draws nothing, so none is made.
package com.wsi.mapsdk.map;

public final class WSIRasterLayerLoopTimes {
    private WSIRasterLayerLoopTimes() {
    }
}
