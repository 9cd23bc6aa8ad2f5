// Stand-in for com.google.ads.interactivemedia.v3.api.ImaSdkSettings (IMA SDK 3.x): default settings.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    ImaSdkSettings() {
    }
}
