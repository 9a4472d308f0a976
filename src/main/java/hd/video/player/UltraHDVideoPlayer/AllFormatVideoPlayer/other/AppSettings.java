/*
 * Base activity whose onCreate applies display settings held in static volatile fields shared
 * across the app. It locks portrait orientation when portraitModeOff is set, keeps the screen on
 * when sleepModeOff is set, resizes the window for the soft keyboard, and hides any framework
 * action bar. Subclasses get this only if they call super.onCreate. The fields are written
 * elsewhere, for example by the settings screen's preference listeners.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public class AppSettings extends FragmentActivity {
    public static volatile int layoutIndex = 0;

    public static volatile boolean sleepModeOff = false;
    public static volatile boolean switchToNextVideo = false;
    public static volatile boolean portraitModeOff = false;
    public static volatile boolean mainVideoViewer = false;
    public static volatile int selectedLayout = 0;
    public static volatile int playerVolume = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are read only here, so a changed value affects activities created after the
        // change, not ones already open.
        if (portraitModeOff) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (sleepModeOff) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // getActionBar is null when the theme provides no framework action bar, hence the check.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
