package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.VideoAlbumLoaders;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.FolderVideosFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.SpinnerAdapter;

/**
 * Spinner fragment that lists the video folders found by the album loader, with an "all" entry
 * first; picking an entry shows that folder's videos and remembers the folder.
 */
public class FolderFilterFragment extends BaseFragment {
    private Spinner spinner;

    private static final int LOADER_ID = -1610581838;

    private LoaderManager.LoaderCallbacks<HashSet<String>> loaderCallbacks = new LoaderManager.LoaderCallbacks<HashSet<String>>() {
        @Override
        public Loader<HashSet<String>> onCreateLoader(int id, Bundle args) {
            return VideoAlbumLoaders.initVideosAlbums(getActivity().getApplicationContext());
        }

        @Override
        public void onLoadFinished(Loader<HashSet<String>> loader, HashSet<String> data) {
            if (data != null) {
                // A null result is ignored, keeping the previous set and spinner contents.
                albums = data;
                populateFolders(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<HashSet<String>> loader) {
        }
    };


    private HashSet<String> albums = new HashSet<>();

    private ArrayAdapter<String> adapter;

    public FolderFilterFragment() {
    }

    private void populateFolders(HashSet<String> albums) {
        List<String> list = new ArrayList<>();
        // Position 0 is always the "all" entry, the default selection.
        list.add(getString(R.string.all));
        // HashSet order is not stable, so the folder is saved by name, not by position.
        for (String string : albums)
            list.add(string);

        SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), list.toArray(new String[0]), SpinnerAdapter.Mode.FOLDERS);
        adapter.setDropDownViewResource(R.layout.spinner_dropdownlist);
        this.adapter = adapter;
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String folder = (String) parent.getItemAtPosition(position);
                replaceFragment(FolderVideosFragment.newInstance(folder));
                // The folder name is stored under this key; the same key must be used when
                // reading it back below.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("ROTATION_LOCATON_FOLDER", folder).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        int selectedPosition = list.indexOf(AppPreferences.getString(getActivity(), "ROTATION_LOCATON_FOLDER", ""));
        // A saved folder that is no longer listed falls back to "all".
        if (selectedPosition >= 0)
            spinner.setSelection(selectedPosition);
        else spinner.setSelection(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sort, container, false);
        spinner = (Spinner) rootView.findViewById(R.id.spinner_nav);
        // forceLoad is needed because initLoader alone does not start a plain Loader; the
        // activity's LoaderManager owns it, so the id must not clash with other loaders of that
        // activity.
        getActivity().getLoaderManager().initLoader(LOADER_ID, savedInstanceState, loaderCallbacks).forceLoad();
        return rootView;
    }
}
