/*
 * Shows video rows in an AbsListView. A subclass supplies the cursor query through
 * getCursorLoader, and setupListView binds a VideoCursorAdapter, restarts the loader and wires the
 * clicks. onCreateView must find the list before setupListView runs, because every step there uses
 * listView. A tap hands the row's cursor to onItemSelected, which subclasses may override. A long
 * press turns the row into a ClipInfo and opens it in LIstStatus_clips_DirectionSide.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation.LIstStatus_clips_DirectionSide;

import unnamed.VideoCursorAdapter;

/**
 * A list of videos from a cursor loader, in the layout that AppSettings.layoutIndex picks. A tap
 * plays the video, a long press opens its options.
 */
public abstract class BaseListFragment extends BaseLoaderFragment {
    /**
     * Typed as AbsListView so the inflated layout may use any list or grid subclass; it is set in
     * onCreateView.
     */
    protected AbsListView listView;

    protected abstract Loader<Cursor> getCursorLoader(int id, Bundle args);

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        // Passes the id and arguments straight on to the subclass's query.
        return getCursorLoader(id, args);
    }

    protected int getLayoutId() {
        return getLayoutResource();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        listView = (AbsListView) view.findViewById(R.id.list_item);
        setupListView();
        return view;
    }

    protected void setupListView() {
        // The adapter starts with a null cursor and binds only the title column to list_title, so
        // the list stays empty until a loaded cursor is supplied.
        adapter = new VideoCursorAdapter(getActivity(), R.layout.list_video, null,
                new String[]{MediaStore.Video.Media.TITLE}, new int[]{R.id.list_title});
        listView.setAdapter(adapter);
        // The activity's loader manager holds the loader, so restart it with this fragment's
        // query.
        getActivity().getLoaderManager().restartLoader(clazz.getName().hashCode(), null, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem returns its cursor moved to this row, so the cast holds
                // and the cursor points at the tapped video.
                onItemSelected(getActivity(), (Cursor) parent.getItemAtPosition(position), position, true);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LIstStatus_clips_DirectionSide.class);
                intent.putExtra("UNIQUE_LOCATIONS", VideoCursorAdapter.clipAt((Cursor) parent.getItemAtPosition(position)));
                startActivity(intent);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    protected void onItemSelected(Context context, Cursor cursor, int position, boolean saveToHistory) {
        playLocalVideos(context, cursor, position, saveToHistory);
    }
}
