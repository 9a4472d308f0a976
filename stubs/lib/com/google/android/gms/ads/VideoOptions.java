package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * that the app calls. There is no ad network here, so every ad load reports failure.
 */
public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
