package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * that the app calls. There is no ad network here, so every ad load reports failure.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
