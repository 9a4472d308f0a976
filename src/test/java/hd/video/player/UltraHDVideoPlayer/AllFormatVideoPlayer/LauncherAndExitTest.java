/*
 * Checks the launcher, exit and thank-you screens against a local PromoServer whose base URL is
 * stored under AD_SERVER_URL before each test; the server is stopped after each test. Preference
 * values such as APP_IS_ACTIVE and APP_UPDATE_MASSAGE steer the launcher's update dialog.
 * gridTexts waits for the ad grid to have children, then reads its visible texts. network fakes
 * one ConnectivityManager network type at a time, which is what InternetHelper.isInternetOn reads.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Activity_ThankYou;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.First_Page_Ads_Activity;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Last_Page_Ads_Activity;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Press_To_Open_HdVideo;

import host.Host;
import host.PromoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

public class LauncherAndExitTest extends AppTest {
    /**
     * A fresh server for each test; its installCount shows whether the launcher's request reached
     * it.
     */
    private PromoServer server;

    @Before
    public void startPromoServer() throws Exception {
        server = new PromoServer();
        setting("AD_SERVER_URL", server.baseUrl());
    }

    @After
    public void stopPromoServer() {
        server.stop();
    }

    private void setting(String key, String value) {
        // commit writes synchronously, so the value is stored before the screen under test reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    private First_Page_Ads_Activity openLauncher() {
        return open(First_Page_Ads_Activity.class, new Intent(context, First_Page_Ads_Activity.class));
    }

    private static List<String> gridTexts(View root) {
        // The grid is filled after loading, so this waits until it exists and has at least one
        // child before reading its texts.
        Host.idleUntil(() -> {
            RecyclerView grid = root.findViewById(R.id.adsRecyclerView);
            return grid != null && grid.getChildCount() > 0;
        });
        return Host.visibleTexts(root.findViewById(R.id.adsRecyclerView));
    }

    @Test
    public void launcherShowsThePromoAppsHidesTheAdSlotAndOpensTheMainScreen() {
        // AsyncTasks run on a paused executor, so the test decides when background work runs.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        First_Page_Ads_Activity launcher = openLauncher();
        // After the first round the grid holds the local ads; its adapter and the layout's child
        // count are recorded for comparison.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layout = launcher.findViewById(R.id.layout);
        RecyclerView grid = launcher.findViewById(R.id.adsRecyclerView);
        RecyclerView.Adapter<?> localAds = grid.getAdapter();
        int children = layout.getChildCount();
        // The second round delivers the service ads: the grid gets a new adapter, but the layout
        // gains no views.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the service ads take the local ads' grid", children, layout.getChildCount());
        assertNotSame(localAds, grid.getAdapter());
        assertEquals(List.of("Photo Frames", "Music Box", "Notes Plus"), gridTexts(launcher.getWindow().getDecorView()));
        // The top ad slot is hidden.
        assertEquals(View.GONE, launcher.findViewById(R.id.top).getVisibility());
        // Waits until the server has counted exactly one request.
        Host.idleUntil(() -> server.installCount.get() == 1);
        assertNull(ShadowDialog.getLatestDialog());

        launcher.findViewById(R.id.rightNextArrow).performClick();
        assertEquals(Press_To_Open_HdVideo.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Back on the launcher starts the exit screen.
        launcher.onBackPressed();
        assertEquals(Last_Page_Ads_Activity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDialogShowsWhenTheAppIsInactive() {
        // With APP_IS_ACTIVE at 1 no dialog appears; at 0 the launcher shows a dialog holding the
        // APP_UPDATE_MASSAGE text.
        setting("APP_IS_ACTIVE", "1");
        openLauncher();
        assertNull(ShadowDialog.getLatestDialog());
        setting("APP_IS_ACTIVE", "0");
        setting("APP_UPDATE_MASSAGE", "A new version is out");
        openLauncher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Host.visibleTexts(dialog.getWindow().getDecorView()).contains("A new version is out"));
    }

    @Test
    public void exitScreenRatingAndThankYouCloseTheApp() {
        // The launcher stays open so the thank-you screen can be seen closing it.
        First_Page_Ads_Activity launcher = openLauncher();
        Last_Page_Ads_Activity exit = open(Last_Page_Ads_Activity.class, new Intent(context, Last_Page_Ads_Activity.class));
        assertEquals(List.of("Weather Now", "Quick Scan"), gridTexts(exit.getWindow().getDecorView()));

        exit.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ViewGroup smileys = rating.findViewById(R.id.smile_rating);
        // Each of the five smileys opens a VIEW intent whose data ends with ?id= and the app's
        // package name.
        for (int smiley = 0; smiley < 5; smiley++) {
            smileys.getChildAt(smiley).performClick();
            Intent store = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().endsWith("?id=" + context.getPackageName()));
        }
        // The upadeTextView entry returns to the launcher.
        rating.findViewById(R.id.upadeTextView).performClick();
        assertEquals(First_Page_Ads_Activity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

        // A second back press shows the dialog again; its thank-you text starts Activity_ThankYou.
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.thankYouTextView).performClick();
        Intent thanks = shadowOf(exit).getNextStartedActivity();
        assertEquals(Activity_ThankYou.class.getName(), thanks.getComponent().getClassName());
        assertFalse(launcher.isFinishing());
        Activity_ThankYou thankYou = open(Activity_ThankYou.class, thanks);
        // The launcher finishes only after the thank-you screen opens, and that screen then
        // finishes too.
        Host.idleUntil(launcher::isFinishing);
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void isInternetOnFollowsMobileAndWifiStates() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Wi-Fi connected gives true, both disconnected give false, and mobile CONNECTING counts
        // as online.
        network(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(InternetHelper.isInternetOn(context));
        network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        assertFalse(InternetHelper.isInternetOn(context));
        network(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING);
        assertTrue(InternetHelper.isInternetOn(context));
        // With no mobile NetworkInfo and Wi-Fi off, the check returns false.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse("no mobile radio and Wi-Fi off", InternetHelper.isInternetOn(context));

        First_Page_Ads_Activity launcher = openLauncher();
        // alert shows the No Internet Connection dialog on the given activity.
        InternetHelper.getInstance().alert(launcher);
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No Internet Connection"));
    }

    private static void network(ConnectivityManager manager, int type, NetworkInfo.State state) {
        // Maps the coarse state to the detailed state the shadow needs: CONNECTED and CONNECTING
        // map to their own, anything else to DISCONNECTED; the info is marked available, with
        // subtype 0.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : state == NetworkInfo.State.CONNECTING ? NetworkInfo.DetailedState.CONNECTING : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
    }
}
