package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/*
 * The start: the host's part under Robolectric, which is this app's host here. It makes a few
 * video files, registers the stand-ins, starts the local promo server, launches the activity that
 * the manifest names for MAIN/LAUNCHER, prints what its screen shows, then follows the arrow to
 * the main screen and prints that. Run it with the README's start command; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            show("Launcher screen (" + launcherInfo.activityInfo.name + ")", "launcher", launcher);

            launcher.findViewById(R.id.rightNextArrow).performClick();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            Activity main = open(next.getComponent().getClassName(), next);
            Host.idleUntil(() -> {
                AbsListView list = main.findViewById(R.id.list_item);
                return list != null && list.getChildCount() > 0;
            });
            show("After the arrow: main screen (" + main.getClass().getName() + ")", "main", main);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String className, Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
    }

    /** Prints the screen's texts and saves it as target/NAME.png. */
    private static void show(String title, String name, Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== " + title + ", saved as " + png);
        for (String text : Host.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
