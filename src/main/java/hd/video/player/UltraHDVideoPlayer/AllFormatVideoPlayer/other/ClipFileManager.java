/*
 * Static helpers that read and write the app's saved clips and playlists through a
 * ContentResolver. They use the FAVORITE_URI and PLAYLIST_URI tables from Status_Clips_Location,
 * and in some cases the device MediaStore and the file system. A favorite row carries a clip's
 * fields plus a playlist_name, so playlist membership is a column value. addTrackToPlaylist,
 * removeFavorite and removeFavoriteById also update the One_Status_to_Another singleton and send
 * an "UNIQUE_FIGHTES" broadcast with update_adapter set to true. Several methods catch exceptions
 * and report success as a boolean taken from the insert URI or an affected row count.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.One_Status_to_Another;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class ClipFileManager {
    /**
     * Builds a ClipInfo from the cursor's current row. The cursor must be positioned on a row and
     * contain all nine columns: getColumnIndex gives -1 for a missing column, and getString then
     * throws.
     */
    public static ClipInfo trackFromCursor(Cursor c) {
        ClipInfo track = new ClipInfo();

        String publishedAt = c.getString(c.getColumnIndex("publishedAt"));
        String id = c.getString(c.getColumnIndex("track_id"));
        String name = c.getString(c.getColumnIndex("track_name"));
        String stream = c.getString(c.getColumnIndex("stream"));
        String type = c.getString(c.getColumnIndex("type"));
        String artwork = c.getString(c.getColumnIndex("artwork"));
        String duration = c.getString(c.getColumnIndex("track_duration"));
        String channelId = c.getString(c.getColumnIndex("channel_id"));
        String channelTitle = c.getString(c.getColumnIndex("channel_title"));

        track.setId(id);
        // Rows read here come from the favorite table, so every result is marked as a favorite.
        track.setFavorite(true);
        track.setDuration(duration);
        track.setStream(stream);
        track.setType(type);
        track.setArtwork(artwork);
        track.setName(name);
        track.setChannelId(channelId);
        track.setChannelTitle(channelTitle);
        track.setPublishedAt(publishedAt);

        return track;
    }

    /**
     * Inserts only the track_id, with no cache update or broadcast. The result is true when the
     * provider returns a row URI; an exception is logged and gives false.
     */
    public static boolean addFavorite(Context context, ClipInfo track) {
        boolean isAdded = false;
        ContentResolver cr = context.getContentResolver();

        ContentValues map = new ContentValues();
        map.put("track_id", track.getId());
        try {
            Uri uri = cr.insert(Status_Clips_Location.FAVORITE_URI, map);
            isAdded = uri != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    /**
     * Stores every column that trackFromCursor reads back, so a saved row can rebuild the ClipInfo
     * without further lookups.
     */
    public static boolean addTrackToPlaylist(Context context, ClipInfo track, String playlistName) {
        boolean isAdded = false;
        ContentResolver cr = context.getContentResolver();

        ContentValues map = new ContentValues();
        map.put("playlist_name", playlistName);
        map.put("track_id", track.getId());
        map.put("track_name", track.getName());
        map.put("stream", track.getStream());
        map.put("artwork", track.getArtwork());
        map.put("channel_id", track.getChannelId());
        map.put("channel_title", track.getChannelTitle());
        map.put("type", track.getType());
        map.put("publishedAt", track.getPublishedAt());
        map.put("track_duration", track.getDuration());
        try {
            Uri uri = cr.insert(Status_Clips_Location.FAVORITE_URI, map);
            isAdded = uri != null;
            if (isAdded) {
                // The in-memory set and listeners are updated only after the insert succeeds.
                One_Status_to_Another.getInstance().addItem(track);
                context.sendBroadcast(new Intent("UNIQUE_FIGHTES").putExtra("update_adapter", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    /**
     * Inserts one playlist name row. Both a null URI and an exception give false.
     */
    public static boolean createPlaylist(Context context, String playlistName) {
        boolean status = false;
        ContentResolver cr = context.getContentResolver();
        ContentValues map = new ContentValues(1);
        map.put("playlist_name", playlistName);
        try {
            Uri uriInsert = cr.insert(Status_Clips_Location.PLAYLIST_URI, map);
            if (uriInsert != null) {
                status = true;
            }
        } catch (Exception e) {
            return status;
        }
        return status;
    }

    /**
     * Gives false for a null or empty path, for a file that does not exist, and when File.delete
     * fails.
     */
    private static boolean deleteFile(String path) {
        boolean deleteResult = false;
        if (!TextUtils.isEmpty(path)) {
            File fileToDelete = new File(path);
            if (fileToDelete != null && fileToDelete.exists()) {
                deleteResult = fileToDelete.delete();
            }
        }
        return deleteResult;
    }

    /**
     * Moves every favorite row with this track_id into the named playlist. If the clip is saved in
     * two playlists, both rows end up in the new one. Returns true only if at least one row
     * existed, which is what moveClip uses to decide whether to insert.
     */
    public static boolean setTrackPlaylist(Context context, ClipInfo track, String playlistName) {
        ContentResolver cr = context.getContentResolver();

        ContentValues newPlaylistMap = new ContentValues();
        newPlaylistMap.put("playlist_name", playlistName);

        String whereClause = "track_id = ?";
        String[] whereArgs = {track.getId()};
        int updateCount = 0;
        try {
            updateCount = cr.update(Status_Clips_Location.FAVORITE_URI, newPlaylistMap, whereClause, whereArgs);
            return updateCount > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With an empty playlistName, the clip is deleted from every playlist. Otherwise only its row
     * in that playlist goes; for example, clip 42 saved in A and B keeps its B row when removed
     * with "A". The cache entry is dropped in either case.
     */
    public static boolean removeFavorite(Context context, ClipInfo track, String playlistName) {
        boolean isRemoved = false;
        try {
            Log.i("removeFavorite", track.getId());
            String selection;
            String[] whereArgs;
            if (TextUtils.isEmpty(playlistName)) {
                selection = "track_id = ?";
                whereArgs = new String[]{track.getId()};
            } else {
                selection = "track_id = ?" + " AND playlist_name = ?";
                whereArgs = new String[]{track.getId(), playlistName};
            }
            ContentResolver contentResolver = context.getContentResolver();
            int rowsDeleted = contentResolver.delete(Status_Clips_Location.FAVORITE_URI, selection, whereArgs);
            isRemoved = rowsDeleted > 0;
            if (isRemoved) {
                One_Status_to_Another.getInstance().removeItem(track);
                context.sendBroadcast(new Intent("UNIQUE_FIGHTES").putExtra("update_adapter", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRemoved;
    }

    /**
     * Deletes every favorite row with this id and drops the cache entry by key rather than by
     * ClipInfo.
     */
    public static boolean removeFavoriteById(Context context, String trackId) {
        boolean isRemoved = false;
        try {
            Log.i("removeFavorite", trackId + "");
            String[] selectionArgs = {trackId + ""};
            ContentResolver contentResolver = context.getContentResolver();
            int rowsDeleted = contentResolver.delete(Status_Clips_Location.FAVORITE_URI, "track_id = ?", selectionArgs);
            isRemoved = rowsDeleted > 0;
            if (isRemoved) {
                One_Status_to_Another.getInstance().removeKey(trackId);
                context.sendBroadcast(new Intent("UNIQUE_FIGHTES").putExtra("update_adapter", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRemoved;
    }

    /**
     * Works in a fixed order: file first, then the MediaStore row (trackId used as its _id), then
     * favorites. Each step runs only if the previous one succeeded, so a missing file leaves
     * everything else untouched and returns false.
     */
    public static boolean deleteVideoFile(Context context, String trackId, String path) {
        Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        boolean fileDeleted = deleteFile(path);
        if (fileDeleted) {
            int deletedRows = context.getContentResolver().delete(videosUri, "_id" + "=?",
                    new String[]{String.valueOf(trackId)});
            fileDeleted = deletedRows > 0;
            if (fileDeleted) {
                removeFavoriteById(context, trackId);
            }
        }
        return fileDeleted;
    }

    /**
     * Puts the clip into the playlist: its saved rows are moved there, or, when it was never
     * saved, a new row is added.
     */
    public static boolean moveClip(Context context, ClipInfo track, String playlistName) {
        return setTrackPlaylist(context, track, playlistName) || addTrackToPlaylist(context, track, playlistName);
    }

    /**
     * Deletes the playlist row first; clip rows are deleted only if the playlist existed. The
     * result reflects the clip rows, so an existing playlist with no clips gives 1 then 0 deleted,
     * and false.
     */
    public static boolean deletePlaylist(Context context, String playlistName) {
        boolean isDeleted = false;
        if (TextUtils.isEmpty(playlistName)) {
            return isDeleted;
        }
        ContentResolver cr = context.getContentResolver();
        String[] whereArgs = {playlistName};
        int deletedCount = cr.delete(Status_Clips_Location.PLAYLIST_URI, "playlist_name = ? ", whereArgs);
        if (deletedCount > 0) {
            deletedCount = cr.delete(Status_Clips_Location.FAVORITE_URI, "playlist_name = ? ", whereArgs);
        }
        isDeleted = deletedCount > 0;
        return isDeleted;
    }

    /**
     * Removes the playlist row but keeps its clips, setting their playlist_name to an empty
     * string. An empty name returns false without querying.
     */
    public static boolean clearPlaylist(Context context, String playlistName) {
        if (TextUtils.isEmpty(playlistName)) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        String[] whereArgs = {playlistName};
        // look the playlist up (the cursor reads its rows on moveToFirst) before its row is deleted
        Cursor playlistCursor = cr.query(Status_Clips_Location.PLAYLIST_URI, null, "playlist_name = ? ", whereArgs, null);
        boolean playlistFound = playlistCursor != null && playlistCursor.moveToFirst();
        int deletedCount = cr.delete(Status_Clips_Location.PLAYLIST_URI, "playlist_name = ? ", whereArgs);
        boolean isCleared = deletedCount > 0;
        // set playlist name as empty for tracks of this playlist
        if (playlistFound) {
            try {
                do {
                    ContentValues newPlaylistMap = new ContentValues();
                    newPlaylistMap.put("playlist_name", "");

                    deletedCount = cr.update(Status_Clips_Location.FAVORITE_URI, newPlaylistMap, "playlist_name = ? ", whereArgs);
                    // isCleared ends up as whether the last update changed rows. So a playlist
                    // with no clips returns false, even though its playlist row was deleted.
                    isCleared = deletedCount > 0;
                } while (playlistCursor.moveToNext());
            } catch (Exception e) {
            }
        }
        // The cursor is closed whether or not the playlist was found, including after the loop's
        // exception is swallowed.
        if (playlistCursor != null) {
            playlistCursor.close();
        }

        return isCleared;
    }

    /**
     * Renames the clip in every favorite row with this track_id, and sets the MediaStore title of
     * the video whose _id equals that same id. An empty newName changes nothing and returns false.
     */
    public static boolean renameFavorite(Context context,
                                         ClipInfo track, String playlistName, String newName) {
        Log.i("editFavorite", track.getId());
        boolean isRenamed = false;
        try {
            if (!TextUtils.isEmpty(newName)) {
                String[] whereArgs = {track.getId()};
                ContentValues newPlaylistMap = new ContentValues();
                newPlaylistMap.put("track_name", newName);

                ContentResolver contentResolver = context.getContentResolver();
                int rowsUpdated = contentResolver.update(Status_Clips_Location.FAVORITE_URI, newPlaylistMap, "track_id = ?", whereArgs);
                if (rowsUpdated > 0) {
                    context.sendBroadcast(new Intent("UNIQUE_FIGHTES").putExtra("update_adapter", true));
                }
                ContentValues map = new ContentValues();
                map.put("title", newName);
                // The MediaStore update result is not checked; the return value depends only on
                // the favorite rows.
                contentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, map, "_id" + " = ?", whereArgs);
                isRenamed = rowsUpdated > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRenamed;
    }

    /**
     * Renames the playlist row first; clip rows are renamed only if it existed. A null or empty
     * new name returns false before any query.
     */
    public static boolean renamePlaylist(Context context, String oldPlaylistName, String newPlaylistName) {
        boolean isRenamed = false;
        if (newPlaylistName == null || newPlaylistName.length() <= 0) {
            return isRenamed;
        }
        Uri uri = Status_Clips_Location.PLAYLIST_URI;
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues(1);
        values.put("playlist_name", newPlaylistName);
        // Define the where statement
        String where = "playlist_name = ?";
        // Define the where args
        String[] whereArgs = {oldPlaylistName};
        int updateCount = cr.update(uri, values, where, whereArgs);
        if (updateCount > 0) {
            updateCount = cr.update(Status_Clips_Location.FAVORITE_URI, values, where, whereArgs);
        }
        // Reflects the clip-row update, so renaming a playlist with no clips returns false even
        // though its row was renamed.
        isRenamed = updateCount > 0;
        return isRenamed;
    }

    /**
     * Writes each id's list index into a position column, all applied in one batch. The column is
     * "position" for no playlist, "position_video" for "---newmxtech---", and "position_playlist"
     * otherwise. For example, ["7","3"] with playlist "A" sets position_playlist 0 on _id 7 and 1
     * on _id 3.
     */
    public static void updatePositions(Context context, LinkedList<String> tracks, String playlistName) {
        ArrayList<ContentProviderOperation> arrContentProviderOperations = new ArrayList<>();
        String columnPosition;
        for (int i = 0; i < tracks.size(); i++) {
            String trackId = tracks.get(i);
            columnPosition = "position";
            if (!TextUtils.isEmpty(playlistName)) {
                if (playlistName.equals("---newmxtech---"))
                    columnPosition = "position_video";
                else columnPosition = "position_playlist";
            }

            // Rows are matched on BaseColumns._ID, not on track_id.
            ContentProviderOperation ops = ContentProviderOperation.
                    newUpdate(Status_Clips_Location.FAVORITE_URI).withValue
                    (columnPosition, String.valueOf(i))
                    .withSelection(BaseColumns._ID + " = ?",
                            new String[]{String.valueOf(trackId)}).build();
            arrContentProviderOperations.add(ops);
        }
        try {
            // applyBatch sends every operation to the provider registered under this authority, so
            // FAVORITE_URI has to belong to that provider.
            ContentProviderResult[] cpr = context.getContentResolver().applyBatch
                    ("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider",
                            arrContentProviderOperations);
            for (ContentProviderResult result : cpr) {
                Log.i("setNewPosition()", "" + result.count);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
