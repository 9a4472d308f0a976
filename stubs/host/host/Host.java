package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/*
 * The host's part of a run under Robolectric, shared by the start and the tests: video files and
 * the MediaStore stand-in, waiting for the app's background work, and reading the screen.
 */
public class Host {

    /**
     * Registers the MediaStore stand-in, and creates Picasso's provider, which a device creates at
     * start as the manifest says while Robolectric waits for a first query.
     */
    public static void registerStandIns() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Writes a file of the given size into a folder of the external storage and adds its row. */
    public static File makeVideo(Context context, String folder, String name, long durationMs, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        MediaStoreStandIn.addVideo(context, file, durationMs);
        return file;
    }

    /**
     * Runs the main looper, its clock moving on with the real one, until the condition holds;
     * fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views below root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (!root.isShown()) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
