/*
 * Lists every external video in the order picked by an index. orderFor stores the index in the
 * fragment's arguments, and getCursorLoader turns it into the sort clause, so 2 gives newest added
 * first.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseListFragment;

/**
 * All videos in one sort order; position i is the order of R.array.sort_array's entry i.
 */
public class SortOrders extends BaseListFragment {
    /**
     * Titles sort with COLLATE NOCASE so that letter case does not split them.
     */
    static final String[] ORDERS = {
            MediaStore.Video.Media.TITLE + " COLLATE NOCASE ASC",
            MediaStore.Video.Media.TITLE + " COLLATE NOCASE DESC",
            MediaStore.Video.Media.DATE_ADDED + " DESC",
            MediaStore.Video.Media.DATE_ADDED + " ASC",
            MediaStore.Video.Media.DURATION + " DESC",
            MediaStore.Video.Media.SIZE + " DESC",
    };

    public static SortOrders orderFor(int position) {
        Bundle args = new Bundle();
        args.putInt("UNIQUE_ORDER", position);
        SortOrders fragment = new SortOrders();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
        // Needs the arguments set by orderFor and an index from 0 to 5. The null projection
        // returns all columns, which clipAt reads.
        int position = getArguments().getInt("UNIQUE_ORDER");
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, ORDERS[position]);
    }
}
