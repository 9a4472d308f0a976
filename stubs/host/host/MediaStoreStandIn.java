/*
 * Video rows are kept in a SQLite table held in memory only. A single-row URI narrows each query,
 * update and delete to that _id, and every change notifies the collection URI so cursors observing
 * it reload.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/*
 * Stand-in for the device's MediaStore video provider (authority "media"), which Robolectric
 * lacks. It keeps the rows of video files that the run makes in an in-memory SQLite table with
 * the columns the app reads, and serves, updates and deletes them honouring selection, arguments
 * and sort order. Registered by the start and by the tests.
 */
public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, duration INTEGER, date_added INTEGER,"
                + " width INTEGER, height INTEGER, _size INTEGER)");
        return true;
    }

    /** Adds a row for a video file that exists, as the media scanner would. */
    public static Uri addVideo(Context context, File file, long durationMs) {
        ContentValues values = new ContentValues();
        String name = file.getName();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(file.getParent().toLowerCase().hashCode()));
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
        // Every row gets 1280 by 720, and the duration comes from the caller. The real media
        // scanner reads both from the file.
        values.put(MediaStore.Video.Media.WIDTH, 1280);
        values.put(MediaStore.Video.Media.HEIGHT, 720);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("video", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("video", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update("video", values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete("video", where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }
}
