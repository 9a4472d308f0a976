/*
 * Checks the main video list in Press_To_Open_HdVideo against the three media-store videos. Every
 * title is listed, the folder spinner filters by bucket and restores its pick by name, and each
 * sort option gives a fixed order. The UNIQUE_FIGHTES broadcast rebuilds the list in the layout
 * chosen by AppSettings.layoutIndex.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.Spinner;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Press_To_Open_HdVideo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;

import host.Host;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTest {

    private Press_To_Open_HdVideo openMain() {
        return open(Press_To_Open_HdVideo.class, new Intent(context, Press_To_Open_HdVideo.class));
    }

    @Test
    public void mainScreenListsEveryVideoFirst() {
        Press_To_Open_HdVideo main = openMain();
        List<String> titles = titles(main, 3);
        assertTrue(titles.containsAll(Arrays.asList("Holiday at the sea", "Mountain walk", "Birthday party")));
    }

    @Test
    public void folderSpinnerListsAllAndEachFolderAndFilters() {
        Press_To_Open_HdVideo main = openMain();
        titles(main, 3);
        Spinner spinner = main.findViewById(R.id.spinner_nav);
        // All, plus one entry per folder: Camera and one other folder holding two clips.
        assertEquals(3, spinner.getCount());
        assertEquals("All", spinner.getItemAtPosition(0));
        for (int i = 1; i < spinner.getCount(); i++) {
            spinner.setSelection(i);
            if (spinner.getItemAtPosition(i).equals("Camera")) {
                assertEquals(Arrays.asList("Birthday party"), titles(main, 1));
            } else {
                assertEquals(2, titles(main, 2).size());
            }
        }
        // Deleting the videos of the folder at position 1 leaves a reopened spinner with only All
        // and the picked folder, which moves from position 2 to 1 yet is still selected, because
        // the pick is saved by name.
        String picked = (String) spinner.getItemAtPosition(2);
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{(String) spinner.getItemAtPosition(1)});
        Spinner reloaded = openMain().findViewById(R.id.spinner_nav);
        Host.idleUntil(() -> reloaded.getCount() == 2);
        assertEquals("the picked folder is restored by name", picked, reloaded.getSelectedItem());
    }

    @Test
    public void eachSortOrderGivesItsOrder() {
        // Mountain walk gets DATE_ADDED 1000, older than the others, so the date orders put it at
        // one end.
        ContentValues older = new ContentValues();
        older.put(MediaStore.Video.Media.DATE_ADDED, 1000);
        context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, older,
                MediaStore.Video.Media.TITLE + " = ?", new String[]{"Mountain walk"});
        Press_To_Open_HdVideo main = openMain();
        // After btn_sort, the spinner_nav spinner holds the sort orders; the wait covers its
        // appearance.
        main.findViewById(R.id.btn_sort).performClick();
        Host.idleUntil(() -> main.findViewById(R.id.spinner_nav) != null);
        Spinner spinner = main.findViewById(R.id.spinner_nav);
        // One row per sort option in spinner order; null leaves a position unchecked, so orders 2
        // and 3 only pin Mountain walk as last and first.
        String[][] expected = {
                {"Birthday party", "Holiday at the sea", "Mountain walk"},
                {"Mountain walk", "Holiday at the sea", "Birthday party"},
                {null, null, "Mountain walk"},
                {"Mountain walk", null, null},
                {"Mountain walk", "Holiday at the sea", "Birthday party"},
                {"Birthday party", "Mountain walk", "Holiday at the sea"},
        };
        assertEquals(expected.length, spinner.getCount());
        for (int i = 0; i < expected.length; i++) {
            spinner.setSelection(i);
            List<String> titles = titles(main, 3);
            for (int row = 0; row < 3; row++) {
                if (expected[i][row] != null) {
                    assertEquals("order " + i, expected[i][row], titles.get(row));
                }
            }
        }
    }

    @Test
    public void refreshBroadcastShowsTheListAgainInTheNewLayout() {
        Press_To_Open_HdVideo main = openMain();
        titles(main, 3);
        // Layout index 1 turns list_item into a GridView once the refresh broadcast is handled.
        AppSettings.layoutIndex = 1;
        context.sendBroadcast(new Intent("UNIQUE_FIGHTES"));
        Host.idleUntil(() -> main.findViewById(R.id.list_item) instanceof GridView);
        assertEquals(3, titles(main, 3).size());
    }
}
