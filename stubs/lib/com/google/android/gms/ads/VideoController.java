package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * that the app calls. There is no ad network here, so every ad load reports failure.
 */
public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Always false, unlike the SDK, which reports whether the ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
