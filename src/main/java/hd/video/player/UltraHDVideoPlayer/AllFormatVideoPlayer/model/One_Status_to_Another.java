/*
 * Application subclass that exposes itself through a static getInstance, copies saved settings
 * into AppSettings' static fields and owns the shared ThumbnailCache. It also keeps a thread-safe
 * map of string entries. The map is filled from the favourites table by load, from ClipInfo
 * key/value pairs, or from raw link pairs, and containsItem checks it. getInstance returns null
 * until onCreate has run initSettings.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;

import androidx.multidex.MultiDex;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.PreferenceKeys;

public class


One_Status_to_Another extends Application {


    private static One_Status_to_Another instance;
    /**
     * Writes use putIfAbsent, so the first value stored under a key wins and later pairs with that
     * key are ignored until it is removed. ConcurrentHashMap rejects null keys and values with
     * NullPointerException.
     */
    private ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();
    private ThumbnailCache thumbnailCache;


    public static One_Status_to_Another getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void initSettings() {
        instance = this;
        thumbnailCache = new ThumbnailCache(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        AppSettings.mainVideoViewer = sharedPreferences.getBoolean("main_video_viewer", true);
        AppSettings.switchToNextVideo = sharedPreferences.getBoolean("switch_to_next_video", true);
        AppSettings.portraitModeOff = sharedPreferences.getBoolean("portrait_mode_off", false);
        AppSettings.sleepModeOff = sharedPreferences.getBoolean("sleep_mode_off", false);
        AppSettings.playerVolume = ClipUtils.getInt(this, PreferenceKeys.PLAYER_VOLUME, 0);
        // The layout setting is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException during startup.
        AppSettings.layoutIndex = Integer.valueOf(sharedPreferences.getString("layout", "0"));
    }

    /**
     * Adds every track saved in the provider's favourites table, keyed by its track id.
     */
    public void load() {
        // A null cursor leaves the entries unchanged. Otherwise the cursor is closed even if
        // reading a row throws.
        Cursor cursor = getContentResolver().query(Status_Clips_Location.FAVORITE_URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                addItem(ClipFileManager.trackFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
    }

    public void addItem(ClipInfo clipInfo) {
        entries.putIfAbsent(clipInfo.getKey(), clipInfo.getValue());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before
        // onCreate, so that classes stored in them can load.
        MultiDex.install(this);
    }

    public void putEntry(String retrievedLink, String tempDownloadLink) {
        entries.putIfAbsent(retrievedLink, tempDownloadLink);
    }

    public void clearEntries() {
        entries.clear();
    }

    public ThumbnailCache getThumbnailCache() {
        return thumbnailCache;
    }


    /**
     * Falls back to 100 when no volume has been saved under this key.
     */
    public int getVolume() { return getPreferences(this).getInt("player_volum_video",100); }

    public boolean containsItem(ClipInfo clipInfo) {
        return entries.containsKey(clipInfo.getKey());
    }

    public void removeItem(ClipInfo clipInfo) {
        entries.remove(clipInfo.getKey());
    }

    public void removeKey(String key) {
        // Prefixing an empty string turns a null key into the text "null", so the map's remove
        // never receives null.
        entries.remove("" + key);
    }


    public void setVolume(int volume) {
        // commit writes synchronously on the calling thread, and its success flag is discarded.
        getPreferences(this).edit().putInt("player_volum_video",volume).commit();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSettings();
    }

}
