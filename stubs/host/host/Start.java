package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * The start: the host's part under Robolectric, which is this app's host here. It makes a few
 * video files, registers the stand-ins, starts the local promo server, launches the activity that
 * the manifest names for MAIN/LAUNCHER, prints what its screen shows, then follows the arrow to
 * the main screen and prints that. Run it with the README's start command; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.registerStandIns();
        Host.makeVideo(context, "Movies", "Holiday at the sea.mp4", 95000, 4096);
        Host.makeVideo(context, "Movies", "Mountain walk.mp4", 3725000, 8192);
        Host.makeVideo(context, "Camera", "Birthday party.mp4", 42000, 2048);
        PromoServer server = new PromoServer();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AD_SERVER_URL", server.baseUrl()).commit();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo launcherInfo = context.getPackageManager().resolveActivity(launch, 0);
            Activity launcher = open(launcherInfo.activityInfo.name, launch);
            Host.idleUntil(() -> {
                RecyclerView grid = launcher.findViewById(R.id.adsRecyclerView);
                return grid != null && grid.getChildCount() > 0;
            });
            show("Launcher screen (" + launcherInfo.activityInfo.name + ")", launcher);

            launcher.findViewById(R.id.rightNextArrow).performClick();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            Activity main = open(next.getComponent().getClassName(), next);
            Host.idleUntil(() -> {
                AbsListView list = main.findViewById(R.id.list_item);
                return list != null && list.getChildCount() > 0;
            });
            show("After the arrow: main screen (" + main.getClass().getName() + ")", main);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String className, Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
    }

    private static void show(String title, Activity activity) {
        System.out.println("==== " + title);
        for (String text : Host.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
