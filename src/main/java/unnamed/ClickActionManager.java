package unnamed;

import android.app.Activity;

/**
 * Runs a click's action. An interstitial ad would be shown first here; the app has none, so the
 * action runs at once.
 */
public class ClickActionManager {
    private static ClickActionManager instance;

    public interface Callback {
        void onComplete();
    }

    /**
     * Synchronized, so two threads cannot each create an instance.
     */
    public static synchronized ClickActionManager getInstance() {
        if (instance == null) {
            instance = new ClickActionManager();
        }
        return instance;
    }

    public void perform(Activity activity, Callback callback) {
        // The callback runs at once, on the calling thread.
        callback.onComplete();
    }
}
