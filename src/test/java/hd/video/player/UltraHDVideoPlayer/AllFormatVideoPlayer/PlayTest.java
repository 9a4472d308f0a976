/*
 * Covers starting playback. Tapping a main-list row starts Movie_Video_Plyer_SurfaceView with the
 * whole list and the tapped index, or an ACTION_VIEW intent when AppSettings.mainVideoViewer is
 * false. Either way the tap adds a LAST_VIEW_URI row, which history reads back. The player test
 * calls the VideoView's completion listener directly to check AppSettings.switchToNextVideo.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.VideoView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Press_To_Open_HdVideo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.Movie_Video_Plyer_SurfaceView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

public class PlayTest extends AppTest {

    /** Taps the row of the title in the main screen's list and returns the intent it starts. */
    private Intent tap(String title) {
        Press_To_Open_HdVideo main = open(Press_To_Open_HdVideo.class, new Intent(context, Press_To_Open_HdVideo.class));
        int position = titles(main, 3).indexOf(title);
        AbsListView list = main.findViewById(R.id.list_item);
        // performItemClick fires the list's click listener with the row view, its position and its
        // adapter id.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return shadowOf(main).getNextStartedActivity();
    }

    private List<String> history() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(Status_Clips_Location.LAST_VIEW_URI, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndex("track_id")));
            }
        }
        return ids;
    }

    @Test
    public void tapStartsThePlayerWithTheWholeListAndSavesHistory() {
        Intent player = tap("Mountain walk");
        assertEquals(Movie_Video_Plyer_SurfaceView.class.getName(), player.getComponent().getClassName());
        // The list travels under UNIQUE_PLAYLIT and the start index under
        // UNIQUE_EXTRA_LABLES_FORMS.
        ArrayList<ClipInfo> clips = player.getParcelableArrayListExtra("UNIQUE_PLAYLIT");
        int position = player.getIntExtra("UNIQUE_EXTRA_LABLES_FORMS", -1);
        assertEquals(3, clips.size());
        assertEquals(mountain.getAbsolutePath(), clips.get(position).getPath());
        assertEquals("Movies", clips.get(position).getFolder());
        // history returns LAST_VIEW_URI track_ids in _id order; one tap adds exactly one row.
        assertEquals(List.of(clipOf(mountain).getId()), history());

        Movie_Video_Plyer_SurfaceView screen = open(Movie_Video_Plyer_SurfaceView.class, player);
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_view));
        assertEquals(mountain.getAbsolutePath(), video.getVideoPath());
        assertEquals("Mountain walk", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void playerMovesOnOnlyWhenSwitchToNextVideoIsOn() {
        // Playback starts at index 1, mountain, so the next clip in the list is birthday.
        ArrayList<ClipInfo> clips = new ArrayList<>(List.of(clipOf(holiday), clipOf(mountain), clipOf(birthday)));
        Intent intent = new Intent(context, Movie_Video_Plyer_SurfaceView.class)
                .putParcelableArrayListExtra("UNIQUE_PLAYLIT", clips).putExtra("UNIQUE_EXTRA_LABLES_FORMS", 1);
        for (boolean next : new boolean[]{true, false}) {
            AppSettings.switchToNextVideo = next;
            Movie_Video_Plyer_SurfaceView screen = open(Movie_Video_Plyer_SurfaceView.class, intent);
            ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_view));
            // With switching on, the first completion moves to birthday and the second, at the
            // last clip, stays there; with switching off, both completions stay on mountain.
            video.getOnCompletionListener().onCompletion(null);
            assertEquals((next ? birthday : mountain).getAbsolutePath(), video.getVideoPath());
            video.getOnCompletionListener().onCompletion(null);
            assertEquals((next ? birthday : mountain).getAbsolutePath(), video.getVideoPath());
        }
    }

    @Test
    public void withTheViewerOffAnExternalViewerOpensTheFile() {
        AppSettings.mainVideoViewer = false;
        Intent view = tap("Birthday party");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals(birthday.getAbsolutePath(), view.getData().getPath());
        assertEquals(List.of(clipOf(birthday).getId()), history());
    }
}
