// Stand-in for com.wsi.mapsdk.map.WSIMapType (WSI map SDK): the base map styles the app picks.
package com.wsi.mapsdk.map;

public enum WSIMapType {
    LIGHT
}
