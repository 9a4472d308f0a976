/*
 * Loads cover images stored as files in an app-private "covers" directory into image views with
 * Picasso. Keys already present in an in-memory map are skipped. Cover file names are derived from
 * an id's hash code.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class

ThumbnailCache {
    /**
     * Static, so every instance shares these decode settings, and each constructor call resets
     * them.
     */
    public static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    private ConcurrentHashMap<String, Object> memoryCache;
    private File coversDir;

    public ThumbnailCache(Context context) {
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inDither = false;

        memoryCache = new ConcurrentHashMap<>();

        Resources res = context.getResources();
        BitmapFactory.decodeResource(res, R.drawable.video_thumb
                , decodeOptions); // forces setting options.outWidth and Height

        // getDir creates the directory if it does not exist yet.
        coversDir = context.getDir("covers", Context.MODE_PRIVATE);
    }

    public static String fileNameFor(String url) {
        // Equal strings always give the same name, a negative hash gives a name with a minus sign,
        // and distinct strings with equal hashes share one file.
        return "video_" + url.hashCode() + ".png";
    }

    public File fileFor(String fileName) {
        return new File(coversDir, fileName);
    }

    public ConcurrentHashMap<String, Object> getMemoryCache() {
        return memoryCache;
    }

    public void loadCover(String key, ImageView coverHolder) {
        // A key found in the memory map, or a missing or unreadable file, returns without touching
        // the view's current image.
        if (memoryCache.containsKey(key)) {
            return;
        }

        File coverFile = fileFor(key);
        if (coverFile.exists() && coverFile.canRead()) {
            Picasso.get().load("file:///" + coverFile.getAbsolutePath()).into(coverHolder);
        }
    }

    public void loadCoverById(String id, ImageView coverHolder) {
        // loadCover checks the memory map against the derived file name, not the raw id.
        loadCover(fileNameFor(id), coverHolder);
    }

}
