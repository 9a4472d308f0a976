/*
 * Robolectric tests of the settings activity. The preference fragment in its content view holds
 * listeners that write AppSettings' static fields and update summaries. A layout change reaches
 * the main screen once the settings activity is destroyed. Saved preferences are read into
 * AppSettings when the application's onCreate runs, and the share, rate and privacy entries start
 * intents. settings, choose and click drive the fragment's preferences through their listeners,
 * not through touches.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.GridView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Press_To_Open_HdVideo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.One_Status_to_Another;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.Assembla_Status_Video_Download;

import host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppLinks;

public class SettingsTest extends AppTest {

    /**
     * The fragment is looked up in android.R.id.content; the cast fails if another fragment type
     * sits there.
     */
    private static PreferenceFragment settings(Assembla_Status_Video_Download activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Calls the change listener directly, so the preference's own stored value is not written by
     * this call. Only what the listener does is checked, and true means it accepted the value.
     */
    private static void choose(PreferenceFragment settings, String key, Object value) {
        Preference preference = settings.findPreference(key);
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    @Test
    public void layoutChoiceChangesTheMainListAfterTheSettingsClose() {
        Press_To_Open_HdVideo main = open(Press_To_Open_HdVideo.class, new Intent(context, Press_To_Open_HdVideo.class));
        main.findViewById(R.id.btn_settings).performClick();
        // Robolectric only records the started intent, so the settings activity is built from that
        // record below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityController<Assembla_Status_Video_Download> controller =
                Robolectric.buildActivity(Assembla_Status_Video_Download.class, opened).setup();
        PreferenceFragment settings = settings(controller.get());
        // Layout value "1" must give the summary "Grid" and layoutIndex 1.
        choose(settings, "layout", "1");
        assertEquals("Grid", settings.findPreference("layout").getSummary());
        assertEquals(1, AppSettings.layoutIndex);
        // Main only swaps its list after the settings activity goes away, and idleUntil waits
        // until list_item has become a GridView.
        controller.pause().stop().destroy();
        Host.idleUntil(() -> main.findViewById(R.id.list_item) instanceof GridView);
        // Three titles are expected in the grid, one per video row.
        assertEquals(3, titles(main, 3).size());
    }

    @Test
    public void checkboxesSetTheirSettings() {
        PreferenceFragment settings = settings(open(Assembla_Status_Video_Download.class, new Intent()));
        // Each key sets one AppSettings boolean. The values alternate true and false, so a
        // listener writing the wrong field shows up.
        choose(settings, "sleep_mode_off", true);
        choose(settings, "switch_to_next_video", false);
        choose(settings, "portrait_mode_off", true);
        choose(settings, "main_video_viewer", false);
        assertTrue(AppSettings.sleepModeOff);
        assertFalse(AppSettings.switchToNextVideo);
        assertTrue(AppSettings.portraitModeOff);
        assertFalse(AppSettings.mainVideoViewer);
    }

    @Test
    public void savedSettingsAreLoadedAtAppStart() {
        // commit writes at once, so the onCreate below reads these values. The layout is stored as
        // the string "3" and read back as the int 3. The key player_volum_video is used as
        // spelled.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("layout", "3")
                .putBoolean("sleep_mode_off", true).putBoolean("switch_to_next_video", false)
                .putBoolean("portrait_mode_off", true).putBoolean("main_video_viewer", false)
                .putInt("player_volum_video", 40).commit();
        // Calls the application object's onCreate directly instead of restarting the app.
        One_Status_to_Another.getInstance().onCreate();
        assertEquals(3, AppSettings.layoutIndex);
        assertTrue(AppSettings.sleepModeOff);
        assertFalse(AppSettings.switchToNextVideo);
        assertTrue(AppSettings.portraitModeOff);
        assertFalse(AppSettings.mainVideoViewer);
        assertEquals(40, AppSettings.playerVolume);
        PreferenceFragment settings = settings(open(Assembla_Status_Video_Download.class, new Intent()));
        // The saved "3" must show as "Online list" and be the ListPreference's value when the
        // screen opens.
        assertEquals("Online list", settings.findPreference("layout").getSummary());
        assertEquals("3", ((ListPreference) settings.findPreference("layout")).getValue());
    }

    /**
     * Runs the click listener directly and returns the intent the activity then started, or null
     * if it started none.
     */
    private static Intent click(Assembla_Status_Video_Download activity, String key) {
        Preference preference = settings(activity).findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareRateAndPrivacyStartTheirIntents() {
        Assembla_Status_Video_Download activity = open(Assembla_Status_Video_Download.class, new Intent());
        Intent share = click(activity, "share_app");
        // Sharing goes through a chooser, and the wrapped intent in EXTRA_INTENT is the
        // ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // The rate link must end with id= followed by this package's name.
        assertTrue(click(activity, "rate_app").getDataString().endsWith("id=" + context.getPackageName()));
        assertEquals(AppLinks.PRIVACY_POLICY_URL, click(activity, "Privacy_police").getDataString());
    }
}
