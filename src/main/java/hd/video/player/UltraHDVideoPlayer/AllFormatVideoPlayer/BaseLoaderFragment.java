/*
 * Base for list fragments fed by a framework Loader: subclasses supply the loader through
 * createLoader and set adapter, and each finished cursor is swapped into that adapter.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;

public abstract class BaseLoaderFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Holds the runtime subclass, not BaseLoaderFragment, since getClass runs on the concrete
     * instance.
     */
    protected Class<?> clazz = getClass();

    protected SimpleCursorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    protected abstract Loader<Cursor> createLoader(int id, Bundle args);

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor before the loader releases it, so the list never reads a closed
        // cursor.
        if (this.adapter != null)
            this.adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null result leaves the previous cursor in place.
        if (this.adapter != null && data != null)
            this.adapter.swapCursor(data);
    }
}
