// Stand-in for com.outbrain.OBSDK.Entities.OBThumbnails (Outbrain SDK): a recommendation's image.
package com.outbrain.OBSDK.Entities;

public interface OBThumbnails {
    String getUrl();
}
