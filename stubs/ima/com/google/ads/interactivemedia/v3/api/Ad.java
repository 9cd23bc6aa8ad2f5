// Stand-in for com.google.ads.interactivemedia.v3.api.Ad (IMA SDK 3.x): the type of an ad an event is about.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
}
