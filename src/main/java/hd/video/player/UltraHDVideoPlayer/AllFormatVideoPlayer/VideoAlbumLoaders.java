/*
 * Collects, on a background thread, the distinct folder names of the device's external videos;
 * with no cursor the set comes back empty.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;

/**
 * Loaders over the device's video folders.
 */
public class VideoAlbumLoaders {

    /** The names of the folders that hold videos (BUCKET_DISPLAY_NAME). */
    public static Loader<HashSet<String>> initVideosAlbums(final Context context) {
        return new AsyncTaskLoader<HashSet<String>>(context) {
            @Override
            public HashSet<String> loadInBackground() {
                HashSet<String> albums = new HashSet<>();
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    // There is one row per video, so a folder appears many times. The HashSet
                    // keeps one copy of each: two videos in Movies and one in Camera give {Movies,
                    // Camera}, in no set order.
                    while (cursor.moveToNext()) {
                        // Rows with no folder name are skipped, so the set holds no null.
                        if (cursor.getString(0) != null) {
                            albums.add(cursor.getString(0));
                        }
                    }
                    cursor.close();
                }
                return albums;
            }
        };
    }
}
