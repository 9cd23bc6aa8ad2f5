// Stand-in for com.wsi.mapsdk.map.WSIMapCalloutInfoList (WSI map SDK): the callout entries of a tapped map feature. The stand-in map draws nothing, so none is made.
package com.wsi.mapsdk.map;

public final class WSIMapCalloutInfoList {
    private WSIMapCalloutInfoList() {
    }
}
