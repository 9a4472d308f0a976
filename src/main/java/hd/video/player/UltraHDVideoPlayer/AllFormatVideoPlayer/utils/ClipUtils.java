package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: formatting, settings, intents, history and playing.
 */
public class ClipUtils {

    /** Seconds as m:ss, or h:mm:ss from one hour on; 90 gives "1:30". */
    public static String formatDuration(long seconds) {
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, so "1:02:05". Without hours the
        // minutes are not padded: 65 gives "1:05".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device's language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%d:%02d", minutes, rest);
    }

    /** Seconds since the epoch (MediaStore's DATE_ADDED) as a day, e.g. "3 Mar 2021". */
    public static String formatDate(long seconds) {
        // Date takes milliseconds, hence the factor of 1000.
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** Bytes in B, KB, MB or GB, e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long bytes) {
        // Below 1024 the value stays in whole bytes, so 0 gives "0 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides until the value is under 1024 or the unit is GB, so 2 TB shows as "2048.0 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // One decimal place: 8192 gives "8.0 KB".
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getLabel(Context context, int resId) {
        return context.getString(resId);
    }

    public static String resolveString(Context context, int resId) {
        return getLabel(context, resId);
    }

    /** True when some activity can take the intent. */
    public static boolean canHandleIntent(Context context, Intent intent) {
        // With flags 0 the query also counts activities without the default category, which an
        // implicit startActivity does not pick.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return canHandleIntent(context, intent);
    }

    /** Adds the clip to the last-view history. */
    public static void saveToHistory(Context context, ClipInfo clip) {
        ContentValues values = new ContentValues();
        // Only the id is stored; the history row carries no title or path.
        values.put("track_id", clip.getId());
        context.getContentResolver().insert(Status_Clips_Location.LAST_VIEW_URI, values);
    }

    /** Opens the path, or a stream's address, in another app's video viewer. */
    public static void playFile(Activity activity, String path) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        try {
            // With no viewer installed only a log line follows, and nothing is shown on screen.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("playFile", "no video viewer", e);
        }
    }

    /**
     * With attachment set the clip goes back to the screen's caller as its result; otherwise it
     * plays, in the app's player or in another app as the settings say.
     */
    public static void handleClip(Activity activity, ClipInfo clip, boolean attachment) {
        if (attachment) {
            Intent result = new Intent();
            // The clip goes back twice: as a file Uri in the data, and as a ClipInfo under
            // UNIQUE_LOCATIONS. The activity is not finished here.
            result.setData(Uri.fromFile(new File(clip.getPath())));
            result.putExtra("UNIQUE_LOCATIONS", clip);
            activity.setResult(Activity.RESULT_OK, result);
            return;
        }
        // History is saved for either player, before playing starts.
        saveToHistory(activity, clip);
        if (AppSettings.mainVideoViewer) {
            ArrayList<ClipInfo> clips = new ArrayList<>();
            clips.add(clip);
            Intent video = new Intent(activity, Movie_Video_Plyer_SurfaceView.class);
            // A one-clip list starting at position 0, so there is never a next clip to switch to.
            video.putParcelableArrayListExtra("UNIQUE_PLAYLIT", clips);
            video.putExtra("UNIQUE_EXTRA_LABLES_FORMS", 0);
            activity.startActivity(video);
        } else {
            playFile(activity, clip.getPath());
        }
    }

    /** Tells the open lists to show themselves again, e.g. after a settings change. */
    public static void refreshClips(Context context) {
        context.sendBroadcast(new Intent("UNIQUE_FIGHTES"));
    }
}
