/*
 * Abstract list fragment that connects the framework LoaderManager to a SimpleCursorAdapter.
 * Subclasses build the loader in createCursorLoader, and the callbacks here hand each finished
 * cursor to the adapter and detach it on reset. cursorAdapter must be set before a load finishes,
 * or its result is dropped.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseFragment;

public abstract class CursorListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    protected AbsListView listView;
    protected SimpleCursorAdapter cursorAdapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createCursorLoader(id, args);
    }

    protected abstract Loader<Cursor> createCursorLoader(int id, Bundle args);

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (cursorAdapter != null) {
            // swapCursor, unlike changeCursor, does not close the old cursor, which stays owned by
            // the loader.
            cursorAdapter.swapCursor(null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null result is ignored, so the adapter keeps showing its previous cursor.
        if (cursorAdapter != null && data != null) {
            cursorAdapter.swapCursor(data);
        }
    }
}
