package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * that the app calls. There is no ad network here, so every ad load reports failure.
 */
public abstract class UnifiedNativeAd extends NativeAd {
    public abstract VideoController getVideoController();
    public abstract List<NativeAd.Image> getImages();
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract NativeAd.Image getIcon();
    public abstract String getPrice();
    public abstract String getStore();
    public abstract Double getStarRating();
    public abstract String getAdvertiser();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
