/*
 * Base for the Robolectric tests. Before each test it takes the application context, runs Host's
 * registration and creates three videos, two in Movies and one in Camera, keeping their files for
 * later lookup. Helpers open a fully set-up activity and wait for its video list to reach a row
 * count, then read the titles. Another helper builds the ClipInfo that the lists would pass for a
 * given file.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

import host.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCursorAdapter;

/** The host's part for every test: the stand-ins and three videos in two folders. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected File holiday;
    protected File mountain;
    protected File birthday;

    @Before
    public void setUpHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Host.registerStandIns();
        holiday = Host.makeVideo(context, "Movies", "Holiday at the sea.mp4", 95000, 4096);
        mountain = Host.makeVideo(context, "Movies", "Mountain walk.mp4", 3725000, 8192);
        birthday = Host.makeVideo(context, "Camera", "Birthday party.mp4", 42000, 16384);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so its views and fragments
        // exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The titles that the activity's video list holds once it has count rows. */
    protected static List<String> titles(Activity activity, int count) {
        // The list is filled by a loader asynchronously, so this waits until the adapter shows
        // exactly count rows.
        Host.idleUntil(() -> {
            AbsListView list = activity.findViewById(R.id.list_item);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
        ListAdapter adapter = ((AbsListView) activity.findViewById(R.id.list_item)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The adapter's getItem moves its cursor to row i and returns it.
            Cursor row = (Cursor) adapter.getItem(i);
            titles.add(row.getString(row.getColumnIndex(MediaStore.Video.Media.TITLE)));
        }
        return titles;
    }

    /** The clip of a video's MediaStore row, as the lists hand it on. */
    protected ClipInfo clipOf(File video) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Video.Media.DATA + " = ?", new String[]{video.getAbsolutePath()}, null)) {
            cursor.moveToFirst();
            return VideoCursorAdapter.clipAt(cursor);
        }
    }
}
