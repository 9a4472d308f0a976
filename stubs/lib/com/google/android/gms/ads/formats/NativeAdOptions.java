package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * that the app calls. There is no ad network here, so every ad load reports failure.
 */
public class NativeAdOptions {
    public static class Builder {
        /**
         * The options are dropped, whereas the SDK applies them to loaded ads.
         */
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
