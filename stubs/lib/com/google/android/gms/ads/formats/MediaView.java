package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * that the app calls. There is no ad network here, so every ad load reports failure.
 */
public class MediaView extends FrameLayout {
    /**
     * An empty frame, whereas the SDK's view shows the ad's image or video.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
