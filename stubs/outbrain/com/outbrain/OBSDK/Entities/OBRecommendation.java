// Stand-in for com.outbrain.OBSDK.Entities.OBRecommendation (Outbrain SDK): what the app reads of one recommendation.
package com.outbrain.OBSDK.Entities;

public interface OBRecommendation {
    boolean isPaid();

    boolean shouldDisplayDisclosureIcon();

    OBDisclosure getDisclosure();

    String getContent();

    String getSourceName();

    OBThumbnails getThumbnail();
}
