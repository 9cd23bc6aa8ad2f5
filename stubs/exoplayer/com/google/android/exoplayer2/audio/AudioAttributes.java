// Stand-in for com.google.android.exoplayer2.audio.AudioAttributes (ExoPlayer 2.10): the usage and content type of played audio.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public static final class Builder {
        /**
         * Usage left unset stays 0 in this stub, while ExoPlayer's builder defaults it to
         * C.USAGE_MEDIA.
         */
        private int usage;
        private int contentType;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(usage, contentType);
        }
    }
}
