/*
 * Lists the device's MediaStore videos, either all of them or only those in one folder named
 * through newInstance. onCreate stores that name and the localized all-folders label, and
 * getCursorLoader compares the two to decide whether to filter by bucket name.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseListFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

public class FolderVideosFragment extends BaseListFragment {
    private String folderName;
    private String allFoldersLabel;

    /**
     * The folder name travels in the fragment arguments under "UNIQUE_KEY", and onCreate reads it
     * back from there.
     */
    public static FolderVideosFragment newInstance(String folderName) {
        Bundle args = new Bundle();
        args.putString("UNIQUE_KEY", folderName);

        FolderVideosFragment fragment = new FolderVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
        String selection = null;
        String [] selectionArgs = null;
        // A name equal to the all-folders label adds no selection, so every video is returned.
        // onCreate must have run first, because allFoldersLabel is null until then.
        if (!this.allFoldersLabel.equals(folderName)) {
            selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            selectionArgs = new String[] { folderName };
        }
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, selection, selectionArgs, null
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        this.folderName = extras.getString("UNIQUE_KEY");
        this.allFoldersLabel = getString(R.string.folder_all);

        super.onCreate(savedInstanceState);
    }
}
