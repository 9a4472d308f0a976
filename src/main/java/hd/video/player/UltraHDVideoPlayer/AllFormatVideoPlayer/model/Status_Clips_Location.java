/*
 * Content provider over a private SQLite database holding three tables: playlists, favourites and
 * last-viewed entries. A UriMatcher turns each request URI into a code from 1 to 6: odd for a
 * whole table, even for one row given by a numeric last segment. Every operation maps that code to
 * a table name and falls back to the last-view table. Row URIs narrow the selection with an id
 * condition, and writes notify observers of the request URI. query registers that URI on the
 * returned cursor so it refreshes after changes. The database opens lazily on the first call that
 * needs it.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Objects;

public class

Status_Clips_Location extends ContentProvider {

    /**
     * Used as the base of the URIs returned by insert. The matcher recognises only the three table
     * paths below it, not this bare root.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider/");
    public static final Uri PLAYLIST_URI = Uri.parse("content://hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider/table_playlist");
    public static final Uri FAVORITE_URI = Uri.parse("content://hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider/table_favorite");
    public static final Uri LAST_VIEW_URI = Uri.parse("content://hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider/table_last_view");
    /**
     * Unknown URIs match as NO_MATCH (-1), and every operation rejects that with
     * IllegalArgumentException.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private Status_Clips_Location.DatabaseHelper dbHelper;

    static {
        // The "#" patterns accept only a numeric segment. So .../table_favorite/42 gives code 2,
        // while .../table_favorite/abc matches nothing and is rejected.
        URI_MATCHER.addURI("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider", "table_favorite", 1);
        URI_MATCHER.addURI("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider", "table_favorite/#", 2);
        URI_MATCHER.addURI("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider", "table_playlist", 3);
        URI_MATCHER.addURI("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider", "table_playlist/#", 4);
        URI_MATCHER.addURI("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider", "table_last_view", 5);
        URI_MATCHER.addURI("hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.authorities_my_provider", "table_last_view/#", 6);

    }
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Database file "db_watch_video" at schema version 1. Raising the version makes
            // onUpgrade run on the next open.
            super(context, "db_watch_video", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The UNIQUE playlist name makes a second playlist with an existing name fail to
            // insert, so insert returns null for it.
            db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "playlist_name VARCHAR UNIQUE);");
            // SQLite fills date_added with the current time whenever an insert omits it.
            db.execSQL("CREATE TABLE IF NOT EXISTS table_favorite ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " position_video INTEGER DEFAULT 0,"
                    + " position_playlist INTEGER DEFAULT 0,"
                    + " other VARCHAR,"
                    + " playlist_name VARCHAR,"
                    + " type VARCHAR,"
                    + " channel_id VARCHAR,"
                    + " channel_title VARCHAR,"
                    + " track_id VARCHAR,"
                    + " track_name VARCHAR,"
                    + " track_duration VARCHAR,"
                    + " stream VARCHAR,"
                    + " artwork VARCHAR,"
                    + " publishedAt VARCHAR,"
                    + " date_added DATETIME DEFAULT CURRENT_TIMESTAMP);");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_last_view ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " other VARCHAR,"
                    + " track_id VARCHAR,"
                    + " date_added DATETIME DEFAULT CURRENT_TIMESTAMP);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("AppProvider", "on upgrade table");
            // Every CREATE uses IF NOT EXISTS, so rerunning onCreate adds only missing tables and
            // leaves existing tables and rows as they are.
            onCreate(db);
        }


    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db;
        int affectedRows;
        final int uriType = URI_MATCHER.match(uri);
        // Starting from the last-view table lets codes 5 and 6 pass through without assigning a
        // table.
        String table = "table_last_view";
        switch (uriType) {
            case 1:
                table = "table_favorite";
                break;
            case 2:
                String favoriteId = uri.getLastPathSegment();
                // For .../table_favorite/42 with selection "type = ?", the clause becomes "type =
                // ? AND track_id = 42". Favourite rows are matched on track_id, not on _id.
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + favoriteId;
                    table = "table_favorite";
                } else {
                    selection = selection + " AND track_id = " + favoriteId;
                    table = "table_favorite";
                }
                break;
            case 3:
                table = "table_playlist";
                break;
            case 4:
                String playlistId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    // Playlist rows, by contrast, are matched on their _id.
                    selection = "_id = " + playlistId;
                    table = "table_playlist";
                } else {
                    selection = selection + " AND _id = " + playlistId;
                    table = "table_playlist";
                }
                break;

            case 5:
                break;
            case 6:
                String lastViewId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    // Last-view rows are deleted by track_id as well.
                    selection = "track_id = " + lastViewId;
                } else {
                    selection = selection + " AND track_id = " + lastViewId;
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }
        db = dbHelper.getWritableDatabase();
        // A null or empty selection on a table URI removes every row of that table.
        affectedRows = db.delete(table, selection, selectionArgs);
        // Observers of the request URI are notified even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return affectedRows;
    }

    @Override
    public String getType(Uri uri) {
        // Table URIs map to cursor.dir types and single-row URIs to cursor.item types.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_favorite";
            case 2:
                return "vnd.android.cursor.item/vnd.endcodedev.single_favorite";

            case 3:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_playlist";
            case 4:
                return "vnd.android.cursor.item/vnd.endcodedev.single_playlist";

            case 5:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_last_view";
            case 6:
                return "vnd.android.cursor.item/vnd.endcodedev.single_last_view";

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null values fail with NullPointerException before the database is opened.
        Objects.requireNonNull(values);
        long id;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = "table_last_view";
        // A row URI inserts into the same table as its table URI, and its id segment is ignored.
        switch (URI_MATCHER.match(uri)) {
            case 1:
            case 2:
                table = "table_favorite";
                break;
            case 3:
            case 4:
                table = "table_playlist";
                break;
            case 5:
            case 6:
                break;

            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }

        // SQLiteDatabase.insert returns -1 when the row cannot be written, for example on a
        // duplicate playlist name. That case returns null without notifying.
        id = db.insert(table, null, values);
        if (id > 0) {
            Uri uri_data = ContentUris.withAppendedId(CONTENT_URI, id);
            getContext().getContentResolver().notifyChange(uri, null);
            Log.i("AppProvider", "INSERTED");
            return uri_data;
        }
        Log.i("AppProvider", "NOT INSERTED");

        return null;
    }

    @Override
    public boolean onCreate() {
        Log.d("AppProvider", "on create DB");
        // Only the helper is built here; nothing touches the database until a query or write asks
        // for it.
        dbHelper = new Status_Clips_Location.DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int uriType = URI_MATCHER.match(uri);
        String table = "table_last_view";
        switch (uriType) {
            // Cases 2 and 4 fall through after adding the row condition, so the table assignment
            // below still runs. Code 6 keeps the default last-view table.
            case 2:
                // Here the row segment is compared with _id for every table, whereas delete
                // matches favourite and last-view rows on track_id.
                queryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
            case 1:
                table = "table_favorite";
                break;
            case 4:
                queryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
            case 3:
                table = "table_playlist";
                break;

            case 5:
                break;
            case 6:
                queryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        Log.i("query", table);


        if (selection != null && selectionArgs != null) {
            Log.i("query", selection);
            Log.i("query", Arrays.toString(selectionArgs));

        }

        queryBuilder.setTables(table);
        db = dbHelper.getReadableDatabase();
        // SQLiteQueryBuilder ANDs the caller's selection with any row condition added by
        // appendWhere. The selection arguments fill only the caller's placeholders.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor observes this URI and its descendants, so a write that notifies the table URI
        // or one of its row URIs refreshes it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * The id column for item URIs differs by table: track_id for favorites, _id for playlists and
     * last-view.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db;
        int count;
        int uriType = URI_MATCHER.match(uri);
        String table = "table_last_view";
        switch (uriType) {
            case 1:
                table = "table_favorite";
                break;
            case 2:
                String favoriteId = uri.getLastPathSegment();
                // A caller's selection is kept and the row condition is ANDed to it. For example,
                // "stream = ?" on .../table_favorite/42 becomes "stream = ? AND track_id = 42".
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + favoriteId;
                    table = "table_favorite";
                } else {
                    selection = selection + " AND track_id = " + favoriteId;
                    table = "table_favorite";
                }
                break;
            case 3:
                table = "table_playlist";
                break;
            case 4:
                String playlistId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + playlistId;
                    table = "table_playlist";
                } else {
                    selection = selection + " AND _id = " + playlistId;
                    table = "table_playlist";
                }
                break;
            case 5:
                break;
            case 6:
                String lastViewId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = " _id = " + lastViewId;
                } else {
                    selection = selection + " AND _id = " + lastViewId;
                }
                break;

            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);

        }

        db = dbHelper.getWritableDatabase();
        // Returns the number of rows changed, and observers are notified even when that number is
        // zero.
        count = db.update(table, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
