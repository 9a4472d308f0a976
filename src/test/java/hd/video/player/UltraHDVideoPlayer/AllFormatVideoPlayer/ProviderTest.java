/*
 * Exercises the provider behind Status_Clips_Location's favourite, playlist and last-view URIs and
 * the ClipFileManager helpers that edit those rows. It also covers One_Status_to_Another's
 * favourite set, the ClipUtils formatters and history, and ThumbnailCache's cover loading. column
 * is the shared reader: it returns one column of every matching row ordered by _id, so expected
 * lists follow insertion order.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.One_Status_to_Another;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.ThumbnailCache;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;

import host.Host;

import org.junit.Test;

import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProviderTest extends AppTest {

    private List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        // An empty args array is sent as null, so a selection without placeholders gets no
        // arguments.
        try (Cursor cursor = context.getContentResolver().query(uri, null, selection, args.length == 0 ? null : args, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndex(column)));
            }
        }
        return values;
    }

    @Test
    public void eachTableInsertsQueriesUpdatesAndDeletes() {
        ContentResolver resolver = context.getContentResolver();
        String[][] tables = {
                {Status_Clips_Location.FAVORITE_URI.toString(), "track_id"},
                {Status_Clips_Location.PLAYLIST_URI.toString(), "playlist_name"},
                {Status_Clips_Location.LAST_VIEW_URI.toString(), "track_id"},
        };
        for (String[] table : tables) {
            Uri uri = Uri.parse(table[0]);
            ContentValues values = new ContentValues();
            // Each table gets the same round trip: insert 7, update it to 8 by selection, then
            // delete it; each change must touch exactly one row.
            values.put(table[1], "7");
            assertNotNull(resolver.insert(uri, values));
            assertEquals(List.of("7"), column(uri, table[1], null));
            values.put(table[1], "8");
            assertEquals(1, resolver.update(uri, values, table[1] + " = ?", new String[]{"7"}));
            assertEquals(List.of("8"), column(uri, table[1], null));
            assertEquals(1, resolver.delete(uri, table[1] + " = ?", new String[]{"8"}));
            assertTrue(column(uri, table[1], null).isEmpty());
        }
        ContentValues trips = new ContentValues();
        trips.put("playlist_name", "Trips");
        // A playlist URI with the row's _id appended updates that row without any selection.
        long playlistId = ContentUris.parseId(resolver.insert(Status_Clips_Location.PLAYLIST_URI, trips));
        trips.put("playlist_name", "Journeys");
        assertEquals("a playlist item is updated by its _id", 1,
                resolver.update(ContentUris.withAppendedId(Status_Clips_Location.PLAYLIST_URI, playlistId), trips, null, null));
        try {
            // An unknown path under CONTENT_URI is refused with IllegalArgumentException.
            resolver.query(Uri.withAppendedPath(Status_Clips_Location.CONTENT_URI, "table_other"), null, null, null, null);
            fail("a wrong URI must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void moveClipSavesAnUnsavedClipThenMovesIt() {
        ClipInfo clip = clipOf(holiday);
        // The first move saves holiday into Trips; the second moves that same row to Best instead
        // of adding one, leaving a single row whose track_name is the media title.
        assertTrue(ClipFileManager.moveClip(context, clip, "Trips"));
        assertTrue(ClipFileManager.moveClip(context, clip, "Best"));
        assertEquals(List.of("Best"), column(Status_Clips_Location.FAVORITE_URI, "playlist_name", "track_id = ?", clip.getId()));
        assertEquals(List.of("Holiday at the sea"), column(Status_Clips_Location.FAVORITE_URI, "track_name", null));
    }

    @Test
    public void removeFavoriteFromOnePlaylistOrFromAll() {
        ClipInfo clip = clipOf(holiday);
        ClipFileManager.addTrackToPlaylist(context, clip, "Trips");
        ClipFileManager.addTrackToPlaylist(context, clip, "Best");
        ClipFileManager.addTrackToPlaylist(context, clipOf(mountain), "Best");
        // Removing with Trips leaves the Best row; an empty playlist name then removes every row
        // of the clip but not mountain's, and a further removal finds nothing and returns false.
        assertTrue(ClipFileManager.removeFavorite(context, clip, "Trips"));
        assertEquals(List.of("Best"), column(Status_Clips_Location.FAVORITE_URI, "playlist_name", "track_id = ?", clip.getId()));
        ClipFileManager.addTrackToPlaylist(context, clip, "Trips");
        assertTrue(ClipFileManager.removeFavorite(context, clip, ""));
        assertTrue(column(Status_Clips_Location.FAVORITE_URI, "_id", "track_id = ?", clip.getId()).isEmpty());
        assertEquals(1, column(Status_Clips_Location.FAVORITE_URI, "_id", null).size());
        assertFalse(ClipFileManager.removeFavorite(context, clip, ""));
    }

    @Test
    public void renameFavoriteRenamesTheSavedClipAndTheMediaStoreTitle() {
        ClipInfo clip = clipOf(holiday);
        ClipFileManager.addTrackToPlaylist(context, clip, "Trips");
        // Renaming updates both the favourite's track_name and the media-store title; an empty
        // name is refused.
        assertTrue(ClipFileManager.renameFavorite(context, clip, "Trips", "Seaside"));
        assertEquals(List.of("Seaside"), column(Status_Clips_Location.FAVORITE_URI, "track_name", null));
        assertEquals("Seaside", clipOf(holiday).getTitle());
        assertFalse(ClipFileManager.renameFavorite(context, clip, "Trips", ""));
    }

    @Test
    public void playlistsAreCreatedRenamedClearedAndDeleted() {
        assertTrue(ClipFileManager.createPlaylist(context, "Trips"));
        // A duplicate name is refused. renamePlaylist returns false when no favourite rows carry
        // the old name, yet the playlist row itself still becomes Journeys.
        assertFalse("a duplicate playlist fails", ClipFileManager.createPlaylist(context, "Trips"));
        assertFalse("no tracks to rename", ClipFileManager.renamePlaylist(context, "Trips", "Journeys"));
        assertEquals(List.of("Journeys"), column(Status_Clips_Location.PLAYLIST_URI, "playlist_name", null));
        ClipFileManager.addTrackToPlaylist(context, clipOf(holiday), "Journeys");
        // With a track in Journeys, the rename returns true and rewrites that track's
        // playlist_name.
        assertTrue(ClipFileManager.renamePlaylist(context, "Journeys", "Trips"));
        assertEquals(List.of("Trips"), column(Status_Clips_Location.FAVORITE_URI, "playlist_name", null));
        assertFalse(ClipFileManager.renamePlaylist(context, "Trips", ""));

        // clearPlaylist deletes the playlist row and blanks playlist_name on its tracks instead of
        // deleting them; an empty name returns false.
        assertTrue(ClipFileManager.clearPlaylist(context, "Trips"));
        assertTrue(column(Status_Clips_Location.PLAYLIST_URI, "_id", null).isEmpty());
        assertEquals("the track stays, out of the playlist", List.of(""), column(Status_Clips_Location.FAVORITE_URI, "playlist_name", null));
        assertFalse(ClipFileManager.clearPlaylist(context, ""));

        ClipFileManager.createPlaylist(context, "Best");
        ClipFileManager.addTrackToPlaylist(context, clipOf(mountain), "Best");
        // deletePlaylist removes the playlist's tracks as well; deleting it again returns false.
        assertTrue(ClipFileManager.deletePlaylist(context, "Best"));
        assertTrue(column(Status_Clips_Location.FAVORITE_URI, "_id", "playlist_name = ?", "Best").isEmpty());
        assertFalse(ClipFileManager.deletePlaylist(context, "Best"));
    }

    @Test
    public void updatePositionsStoresEachRowsIndex() {
        ClipFileManager.addTrackToPlaylist(context, clipOf(holiday), "Trips");
        ClipFileManager.addTrackToPlaylist(context, clipOf(mountain), "Trips");
        List<String> ids = column(Status_Clips_Location.FAVORITE_URI, "_id", null);
        // Each row's position_playlist becomes its index in the given list, so the second inserted
        // row gets 0 and the first gets 1, read back in _id order as 1, 0.
        ClipFileManager.updatePositions(context, new LinkedList<>(List.of(ids.get(1), ids.get(0))), "Trips");
        assertEquals(List.of("1", "0"), column(Status_Clips_Location.FAVORITE_URI, "position_playlist", null));
    }

    @Test
    public void loadFillsTheFavouritesFromTheProvider() {
        ClipInfo clip = clipOf(birthday);
        ContentValues values = new ContentValues();
        values.put("track_id", clip.getId());
        context.getContentResolver().insert(Status_Clips_Location.FAVORITE_URI, values);
        // A row inserted straight into the provider is seen only after load refills the
        // favourites.
        One_Status_to_Another app = One_Status_to_Another.getInstance();
        assertFalse(app.containsItem(clip));
        app.load();
        assertTrue(app.containsItem(clip));
        assertFalse(app.containsItem(clipOf(holiday)));
    }

    @Test
    public void formattersGiveReadableValues() {
        // Durations are in seconds: 7 gives 0:07, 90 gives 1:30, and 3725, which is 1 h 2 min 5 s,
        // gains an hour field as 1:02:05.
        assertEquals("0:07", ClipUtils.formatDuration(7));
        assertEquals("1:30", ClipUtils.formatDuration(90));
        assertEquals("1:02:05", ClipUtils.formatDuration(3725));
        // Sizes below 1024 print as bytes; 1536 is 1.5 × 1024, so 1.5 KB; each larger unit is a
        // further factor of 1024.
        assertEquals("512 B", ClipUtils.formatSize(512));
        assertEquals("1.5 KB", ClipUtils.formatSize(1536));
        assertEquals("2.0 MB", ClipUtils.formatSize(2 * 1024 * 1024));
        assertEquals("3.0 GB", ClipUtils.formatSize(3L * 1024 * 1024 * 1024));
        // The value is seconds since the epoch; 365 days after it falls on 1 January 1971, with
        // the month written in words.
        assertTrue(ClipUtils.formatDate(86400L * 365).matches("1 .* 1971"));
    }

    @Test
    public void saveToHistoryAddsALastViewRow() {
        ClipUtils.saveToHistory(context, clipOf(holiday));
        assertEquals(List.of(clipOf(holiday).getId()), column(Status_Clips_Location.LAST_VIEW_URI, "track_id", null));
    }

    @Test
    public void thumbnailCacheLoadsASavedCoverUnlessTheKeyIsInMemory() throws Exception {
        ThumbnailCache cache = One_Status_to_Another.getInstance().getThumbnailCache();
        // Covers are decoded at a width of 64.
        assertEquals(64, ThumbnailCache.decodeOptions.outWidth);
        // A cover file for key 42 is written from a test icon.
        Files.copy(Paths.get("stubs", "host", "icons", "1.png"), cache.fileFor(ThumbnailCache.fileNameFor("42")).toPath());
        ImageView cover = new ImageView(context);
        // While key 42 is in the memory cache, its load is skipped, and key 7 has no saved file,
        // so neither load sets a drawable.
        cache.getMemoryCache().put(ThumbnailCache.fileNameFor("42"), cover);
        cache.loadCoverById("42", cover);
        cache.getMemoryCache().clear();
        cache.loadCoverById("7", cover);
        // Gives background decoding real time, and the main looper time, to deliver any result
        // before checking that none arrived.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertNull(cover.getDrawable());
        // With the memory cache cleared, loading 42 reads the saved file and sets a drawable.
        cache.loadCoverById("42", cover);

        Host.idleUntil(() -> cover.getDrawable() != null);
    }
}
