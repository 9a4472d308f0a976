/*
 * Shows the MediaStore videos whose title contains a search text, as a list of titles. newInstance
 * stores the text in the arguments and onCreate reads it back. onCreateView inflates the layout
 * and calls setupListView, which binds the adapter, restarts the loader and wires item clicks.
 * getCursorLoader then builds the title filter from the stored text.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseListFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

import unnamed.VideoCursorAdapter;

/**
 * A list fragment showing the videos whose title matches a search text.
 */
public class SearchVideosFragment extends BaseListFragment {

    /**
     * Restarting the loader under this fixed id through the activity's LoaderManager replaces any
     * earlier loader with that id by one built from the current text.
     */
    protected static int LOADER_ID = 645164243;
    private String searchText;

    public static SearchVideosFragment newInstance(String searchText){
        Bundle args = new Bundle();
        args.putString("UNIQUE_SOLUTIONS", searchText);

        SearchVideosFragment fragment = new SearchVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
        String selection = null;
        String [] selectionArgs = null;
        // A null or empty text adds no filter, so every video is listed. Otherwise "cat" becomes
        // the pattern "%cat%", which matches any title containing it.
        if (!TextUtils.isEmpty(searchText)) {
            selection = MediaStore.Video.Media.TITLE+ " like ?";
            selectionArgs = new String[] { "%"+searchText+"%" };
        }
        Log.i("getCursorLoader", searchText + "");
        Log.i("getCursorLoader", selection+"");
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, selection, selectionArgs, null
        );

    }

    @Override
    protected void setupListView() {
        String[] fromColumnNames = {
                MediaStore.Video.Media.TITLE
        };
        int[] toViewResourceIds = {
                R.id.list_title
        };
        // The adapter starts without a cursor, so titles appear only once a loaded cursor is
        // handed to it.
        VideoCursorAdapter videoAdapter = new VideoCursorAdapter(
                getActivity(), R.layout.list_video, null,
                fromColumnNames, toViewResourceIds
        );
        adapter = videoAdapter;
        listView.setAdapter(videoAdapter);
        getActivity().getLoaderManager().restartLoader(LOADER_ID, null, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list item is the adapter's cursor positioned at the clicked row, and
                // onItemSelected receives it together with the position.
                Cursor itemCursor = (Cursor) parent.getItemAtPosition(position);
                onItemSelected(getActivity(),itemCursor, position, true);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Without arguments the text stays null and the search is unfiltered.
        if (extras != null) {
            searchText = extras.getString("UNIQUE_SOLUTIONS");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        listView = (AbsListView) view.findViewById(R.id.list_item);

        setupListView();

        return view;
    }


}
