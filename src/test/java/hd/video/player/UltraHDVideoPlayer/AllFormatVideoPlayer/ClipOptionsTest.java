/*
 * Drives the two clip option screens, LIstStatus_clips_DirectionSide and Down_Direction_Disp,
 * through Robolectric. Each test opens a screen with a clip and, when given, a playlist label as
 * extras, clicks one of its buttons and answers any dialog. It then checks the started intent, the
 * toast, whether the screen finishes, the file on disk or the clip's favourite rows. The helpers
 * share this flow: options builds the screen, tap clicks and returns the next started activity,
 * confirm fills and accepts the latest alert dialog, and saved reads FAVORITE_URI rows for one
 * clip. Playlist pickers are driven by newPlaylist, which creates a playlist through
 * Status_Maker_Saver, and by pickPlaylist, which taps a playlist by its name.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Press_To_Open_HdVideo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Status_Maker_Saver;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation.Down_Direction_Disp;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation.LIstStatus_clips_DirectionSide;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation_class.Loved_Status_Sens;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation_class.Status_Clip_Send;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.Assembal_Status__Layer_Instru;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.Movie_Video_Plyer_SurfaceView;

import host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClipOptionsTest extends AppTest {

    /**
     * Starts the given option screen with the clip for the file under UNIQUE_LOCATIONS and the
     * label under UNIQUE_LABLES; tests pass null when the clip is not tied to one playlist.
     */
    private <T extends Activity> T options(Class<T> screen, File video, String label) {
        // The cast selects the Parcelable overload of putExtra, matching how the extra is read
        // back with getParcelableExtra.
        return open(screen, new Intent(context, screen).putExtra("UNIQUE_LOCATIONS", (Parcelable) clipOf(video))
                .putExtra("UNIQUE_LABLES", label));
    }

    /**
     * Clicks the view and returns the next activity the screen started, or null if none was
     * started; each call takes that intent off the shadow's queue, so a second call will not see
     * it again.
     */
    private static Intent tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Answers the most recently shown alert dialog. When text is non-null it is first typed into
     * the EditText with the id field, so callers pass null and 0 for plain yes/no dialogs. The
     * main looper is idled after the positive click so work posted by the click runs before the
     * caller asserts.
     */
    private static AlertDialog confirm(String text, int field) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(field)).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private List<String> saved(String column, File video) {
        return saved(column, clipOf(video).getId());
    }

    /**
     * Returns the given column of every favourite row whose track_id matches, ordered by _id; an
     * empty list means the clip has no favourite row.
     */
    private List<String> saved(String column, String trackId) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(Status_Clips_Location.FAVORITE_URI, null,
                "track_id = ?", new String[]{trackId}, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndex(column)));
            }
        }
        return values;
    }

    /** Waits for the playlist in a playlist screen's list, taps it and waits for the screen to close. */
    private static void pickPlaylist(Activity screen, String name) {
        ListView playlists = screen.findViewById(R.id.playlist_list);
        // A one-element array, because the lambda can only capture effectively final locals; it
        // stays -1 until a row with the name is found, and if several rows match, the last one
        // wins.
        int[] position = {-1};
        // The playlist list can fill after the screen opens, so this waits until a row with the
        // wanted name is present.
        Host.idleUntil(() -> {
            for (int i = 0; i < playlists.getCount(); i++) {
                Cursor row = (Cursor) playlists.getItemAtPosition(i);
                if (row.getString(row.getColumnIndex("playlist_name")).equals(name)) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        // Fires the list's item click listener with the position as both position and id; null is
        // passed as the view.
        playlists.performItemClick(null, position[0], position[0]);
        // Picking a playlist finishes the screen, so waiting for isFinishing marks the choice as
        // handled.
        Host.idleUntil(screen::isFinishing);
    }

    /** Opens the new-playlist screen from a playlist screen's image button and returns its name. */
    private static void newPlaylist(Activity screen, String name) {
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.imageOb).performClick();
        // The image button starts Status_Maker_Saver for a result; the request is kept so the same
        // intent can be opened and later answered.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Status_Maker_Saver maker = open(Status_Maker_Saver.class, request.intent);
        // The first click, with the field still empty, is refused with the file_name_empty toast
        // and no result.
        maker.findViewById(R.id.btn_create).performClick();
        assertEquals(maker.getString(R.string.file_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) maker.findViewById(R.id.edittext)).setText(name);
        maker.findViewById(R.id.btn_create).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(maker).getResultCode());
        // Hands the maker's result back to the playlist screen as Android would on return, so its
        // result handling sees the new playlist.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, shadowOf(maker).getResultIntent());
    }

    @Test
    public void longPressAndMoreButtonOpenTheOptionScreens() {
        Press_To_Open_HdVideo main = open(Press_To_Open_HdVideo.class, new Intent(context, Press_To_Open_HdVideo.class));
        // Index of the birthday row in the order the list shows its three titles.
        int position = titles(main, 3).indexOf("Birthday party");
        AbsListView list = main.findViewById(R.id.list_item);
        // Invokes the long-click listener directly with the row's child view and its position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
        Intent longPress = shadowOf(main).getNextStartedActivity();
        assertEquals(LIstStatus_clips_DirectionSide.class.getName(), longPress.getComponent().getClassName());
        assertEquals(birthday.getAbsolutePath(), longPress.<ClipInfo>getParcelableExtra("UNIQUE_LOCATIONS").getPath());
        // Storage is granted but the camera is not, so opening the long-press screen must request
        // the missing permission.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNotNull("the missing camera permission is asked for",
                shadowOf(open(LIstStatus_clips_DirectionSide.class, longPress)).getLastRequestedPermission());
        // The row's more button opens the other option screen, Down_Direction_Disp, carrying the
        // same clip.
        list.getChildAt(position).findViewById(R.id.list_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Down_Direction_Disp.class.getName(), more.getComponent().getClassName());
        assertEquals("Birthday party", more.<ClipInfo>getParcelableExtra("UNIQUE_LOCATIONS").getTitle());
    }

    @Test
    public void favouriteMovesAnUnsavedClipIntoAPlaylistAndOffersRemovalOfASavedOne() {
        ClipFileManager.createPlaylist(context, "Trips");
        // Holiday has no favourite row yet, so the favourite button sends it to the playlist
        // picker and closes the options screen.
        LIstStatus_clips_DirectionSide screen = options(LIstStatus_clips_DirectionSide.class, holiday, null);
        Intent move = tap(screen, R.id.favorite_layout);
        assertTrue(screen.isFinishing());
        Loved_Status_Sens playlists = open(Loved_Status_Sens.class, move);
        // A new playlist Best is made and picked, which leaves holiday with exactly one favourite
        // row, named Best.
        newPlaylist(playlists, "Best");
        pickPlaylist(playlists, "Best");
        assertEquals(List.of("Best"), saved("playlist_name", holiday));
        assertEquals(Activity.RESULT_OK, shadowOf(playlists).getResultCode());

        // Now that holiday is saved, the same button shows a confirm dialog instead; accepting it
        // deletes the row, which does not happen at once, hence the wait.
        screen = options(LIstStatus_clips_DirectionSide.class, holiday, null);
        screen.findViewById(R.id.favorite_layout).performClick();
        confirm(null, 0);
        Host.idleUntil(() -> saved("_id", holiday).isEmpty());

        // From Down_Direction_Disp the home button opens the picker; pressing its create button
        // straight away saves mountain with an empty playlist name.
        Down_Direction_Disp home = options(Down_Direction_Disp.class, mountain, null);
        Loved_Status_Sens create = open(Loved_Status_Sens.class, tap(home, R.id.home_btn));
        create.findViewById(R.id.btn_create).performClick();
        Host.idleUntil(create::isFinishing);
        assertEquals(List.of(""), saved("playlist_name", mountain));
    }

    @Test
    public void copyPutsTheClipIntoTheChosenPlaylist() {
        ClipFileManager.createPlaylist(context, "Trips");
        // Birthday starts in Trips, so each copy adds a row next to the existing one.
        ClipFileManager.addTrackToPlaylist(context, clipOf(birthday), "Trips");
        for (Class<? extends Activity> type : List.of(LIstStatus_clips_DirectionSide.class, Down_Direction_Disp.class)) {
            Activity screen = options(type, birthday, null);
            // The copy button has a different id on each screen.
            screen.findViewById(type == Down_Direction_Disp.class ? R.id.loved_btn : R.id.send_direct).performClick();
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            // Both screens start the copy picker with request code 20.
            assertEquals(20, request.requestCode);
            Status_Clip_Send copy = open(Status_Clip_Send.class, request.intent);
            // Down_Direction_Disp copies into a newly made Best, the other screen into the
            // existing Trips.
            if (type == Down_Direction_Disp.class) {
                newPlaylist(copy, "Best");
                pickPlaylist(copy, "Best");
            } else {
                pickPlaylist(copy, "Trips");
            }
            assertEquals(Activity.RESULT_OK, shadowOf(copy).getResultCode());
            // Returning RESULT_OK to the option screen makes it finish.
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
            assertTrue(screen.isFinishing());
        }
        // In _id order these are the setup row, the copy from the first screen into Trips, then
        // Best; copying into a playlist that already holds the clip adds a duplicate.
        assertEquals(List.of("Trips", "Trips", "Best"), saved("playlist_name", birthday));
    }

    @Test
    public void folderScreenShowsTheClipsFolderFromBothScreens() {
        // The edit entry of one screen and the title label of the other both start the folder
        // screen.
        Intent fromEdit = tap(options(LIstStatus_clips_DirectionSide.class, holiday, null), R.id.edit_layer);
        Intent fromLabel = tap(options(Down_Direction_Disp.class, mountain, null), R.id.title_tv);
        for (Intent intent : List.of(fromEdit, fromLabel)) {
            Assembal_Status__Layer_Instru folder = open(Assembal_Status__Layer_Instru.class, intent);
            // Holiday and mountain both sit in the Movies folder, so either clip opens that folder
            // and lists its two clips.
            assertEquals("Movies", ((TextView) folder.findViewById(R.id.playlistName)).getText().toString());
            assertEquals(2, titles(folder, 2).size());
        }
    }

    @Test
    public void infoShowsTheFileDetailsWithoutMissingMetadata() {
        for (Class<? extends Activity> type : List.of(LIstStatus_clips_DirectionSide.class, Down_Direction_Disp.class)) {
            Activity screen = options(type, holiday, null);
            screen.findViewById(type == Down_Direction_Disp.class ? R.id.info_btn : R.id.info_layout).performClick();
            String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            // formatSize renders the fixture file's byte count as 4.0 KB.
            assertTrue(message, message.contains("Size: 4.0 KB"));
            assertTrue(message, message.contains(holiday.getAbsolutePath()));
            // The clip carries no width metadata, and the message leaves that line out rather than
            // showing an empty value.
            assertFalse(message, message.contains("Width"));
        }
    }

    @Test
    public void shareOpensAChooserWithTheFileOrShowsTheToast() {
        for (Class<? extends Activity> type : List.of(LIstStatus_clips_DirectionSide.class, Down_Direction_Disp.class)) {
            int button = type == Down_Direction_Disp.class ? R.id.send_btn : R.id.share_layout;
            Activity screen = options(type, holiday, null);
            screen.findViewById(button).performClick();
            assertEquals(context.getString(R.string.no_share_app), ShadowToast.getTextOfLatestToast());

            ResolveInfo sharer = new ResolveInfo();
            sharer.activityInfo = new ActivityInfo();
            sharer.activityInfo.packageName = "org.example.share";
            sharer.activityInfo.name = "org.example.share.Share";
            Intent send = new Intent(Intent.ACTION_SEND).setType("video/*");
            // Registering a handler for that send intent lets it resolve, so the next press opens
            // a chooser.
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, sharer);
            Intent chooser = tap(options(type, holiday, null), button);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // Only the end of EXTRA_STREAM is compared, so any scheme or prefix before the file
            // path is accepted.
            assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(holiday.getAbsolutePath()));
        }
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesTheClip() {
        ClipFileManager.addTrackToPlaylist(context, clipOf(holiday), "Trips");
        LIstStatus_clips_DirectionSide list = options(LIstStatus_clips_DirectionSide.class, holiday, "Trips");
        list.findViewById(R.id.rename_Linear).performClick();
        // A single space is refused like an empty name, and the screen stays open.
        confirm(" ", R.id.title);
        assertEquals(context.getString(R.string.file_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        list.findViewById(R.id.rename_Linear).performClick();
        confirm("Seaside", R.id.title);
        assertTrue(list.isFinishing());
        // The new title reaches the media store later, hence the wait before reading the favourite
        // row.
        Host.idleUntil(() -> "Seaside".equals(clipOf(holiday).getTitle()));
        assertEquals(List.of("Seaside"), saved("track_name", holiday));

        Down_Direction_Disp down = options(Down_Direction_Disp.class, holiday, "Trips");
        down.findViewById(R.id.rename_btn).performClick();
        // Down_Direction_Disp fills its dialog with the current title, which shows the first
        // rename took effect.
        assertEquals("Seaside", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edittext)).getText().toString());
        confirm("", R.id.edittext);
        // This screen reports an empty name with a different toast, dialog_naming.
        assertEquals(context.getString(R.string.dialog_naming), ShadowToast.getTextOfLatestToast());
        down.findViewById(R.id.rename_btn).performClick();
        confirm("By the sea", R.id.edittext);
        Host.idleUntil(() -> "By the sea".equals(clipOf(holiday).getTitle()));
        assertEquals(List.of("By the sea"), saved("track_name", holiday));
    }

    @Test
    public void deletingTheFileRemovesFileAndRowOrShowsTheError() {
        ClipInfo clip = clipOf(mountain);
        ClipFileManager.addTrackToPlaylist(context, clip, "Trips");
        LIstStatus_clips_DirectionSide list = options(LIstStatus_clips_DirectionSide.class, mountain, null);
        list.findViewById(R.id.delete_Layout).performClick();
        confirm(null, 0);
        // Deleting removes the file, leaves two videos in the main list and drops the clip's
        // favourite row.
        assertTrue(list.isFinishing());
        assertFalse(mountain.exists());
        assertEquals(2, titles(open(Press_To_Open_HdVideo.class, new Intent()), 2).size());
        assertTrue(saved("_id", clip.getId()).isEmpty());

        // The clip still points at the deleted mountain file, so confirming move_btn shows
        // no_clip_source and the screen stays open.
        Down_Direction_Disp down = open(Down_Direction_Disp.class, new Intent().putExtra("UNIQUE_LOCATIONS", (Parcelable) clip));
        down.findViewById(R.id.move_btn).performClick();
        confirm(null, 0);
        assertEquals(context.getString(R.string.no_clip_source), ShadowToast.getTextOfLatestToast());
        assertFalse(down.isFinishing());

        // With an existing file, the same confirm deletes birthday from disk and finishes the
        // screen.
        down = options(Down_Direction_Disp.class, birthday, null);
        down.findViewById(R.id.move_btn).performClick();
        confirm(null, 0);
        assertTrue(down.isFinishing());
        assertFalse(birthday.exists());
    }

    @Test
    public void removeTakesTheClipFromItsPlaylistOrFromAll() {
        ClipFileManager.addTrackToPlaylist(context, clipOf(holiday), "Trips");
        ClipFileManager.addTrackToPlaylist(context, clipOf(holiday), "Best");
        // The Trips label removes only that playlist's row and leaves Best; a null label removes
        // the rest, so the expected counts are 1 and then 0.
        for (String label : new String[]{"Trips", null}) {
            Down_Direction_Disp down = options(Down_Direction_Disp.class, holiday, label);
            down.findViewById(R.id.del_btn).performClick();
            confirm(null, 0);
            assertTrue(down.isFinishing());
            Host.idleUntil(() -> saved("playlist_name", holiday).size() == (label == null ? 0 : 1));
        }
    }

    @Test
    public void actionReturnsTheClipAsAnAttachmentOrPlaysIt() {
        // With UNIQUE_ATTACHMENT_FINAL_WIEWS set, the action button returns the file's URI as an
        // OK result and finishes instead of playing.
        Down_Direction_Disp attach = open(Down_Direction_Disp.class, new Intent()
                .putExtra("UNIQUE_LOCATIONS", (Parcelable) clipOf(birthday)).putExtra("UNIQUE_ATTACHMENT_FINAL_WIEWS", true));
        attach.findViewById(R.id.action_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(attach).getResultCode());
        assertEquals(birthday.getAbsolutePath(), shadowOf(attach).getResultIntent().getData().getPath());
        assertTrue(attach.isFinishing());

        // Without that flag, the same button starts the player.
        Intent play = tap(options(Down_Direction_Disp.class, birthday, null), R.id.action_btn);
        assertEquals(Movie_Video_Plyer_SurfaceView.class.getName(), play.getComponent().getClassName());
    }
}
