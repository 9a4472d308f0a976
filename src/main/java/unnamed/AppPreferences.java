package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's own settings (the default shared preferences).
 */
public class AppPreferences {
    public static String getString(Context context, String key, String defaultValue) {
        // Gives defaultValue when the key is unset. A non-string value under the key makes
        // getString throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
