// Stand-in for com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer (IMA SDK 3.x before 3.19): the
// app's ad player as the SDK drives it, and the callbacks it reports through.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    int getVolume();

    VideoProgressUpdate getAdProgress();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    interface VideoAdPlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onEnded();

        void onError();

        void onBuffering();

        void onLoaded();

        void onVolumeChanged(int percentage);
    }
}
