// Stand-in for com.outbrain.OBSDK.Entities.OBDisclosure (Outbrain SDK): the ad-disclosure icon of a paid recommendation.
package com.outbrain.OBSDK.Entities;

public interface OBDisclosure {
    String getIconUrl();
}
