/*
 * A dialog-style activity that adds one clip, passed in the "UNIQUE_LOCATIONS" extra, to a
 * playlist the user picks. A CursorLoader over Status_Clips_Location.PLAYLIST_URI fills the list.
 * Clicking a row runs ClipFileManager.addTrackToPlaylist on a worker thread, posts the result back
 * through the handler, sets the activity result and finishes. The image opens Status_Maker_Saver
 * for request 3340. The name it returns becomes a new playlist, and on success loader 12345 is
 * restarted to show it.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation_class;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Status_Maker_Saver;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

public class Status_Clip_Send extends Activity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {


    /**
     * Prepared in onCreate before any copy, then read from both the worker thread and the posted
     * runnables.
     */
    private ClipInfo clipInfo;

    /**
     * Starts with no cursor. Loader callbacks swap cursors in and out.
     */
    protected ClipPlaylistAdapter adapter;

    /**
     * Created on the main thread with the activity, so runnables posted here may touch views,
     * toasts and the activity result.
     */
    private Handler handler = new Handler();

    private ImageView imageView;
    private ListView listView;

    /**
     * The copy runs on a new thread and only its boolean is posted back. Success sets RESULT_OK
     * and shows a toast with the clip and playlist names. Failure sets RESULT_CANCELED without a
     * toast. Both paths finish.
     */
    private void copyToPlaylist(final String playListName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean copied = ClipFileManager.addTrackToPlaylist(getApplicationContext(), clipInfo, playListName);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (copied) {
                            Toast.makeText(Status_Clip_Send.this, clipInfo.getName() + " " +
                                    getResources().getString(R.string.copied_to) + " " + playListName, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                        } else {
                            setResult(RESULT_CANCELED);
                        }

                        // The activity ends after each attempt, successful or not.
                        finish();
                    }
                });
            }
        }).start();
    }

    private void loadPlaylists() {
        String[] from = new String[]{"playlist_name"};
        int[] to = new int[]{R.id.tv_list_name};
        // The adapter binds the "playlist_name" column to tv_list_name in each row.
        adapter = new ClipPlaylistAdapter(this, R.layout.layout_playlist_item, null, from, to, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // For a cursor adapter the item is the cursor positioned on the clicked row, so
                // the name is read from that row.
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(pos);
                if (cursor != null) {
                    String playListName = cursor.getString(cursor.getColumnIndex("playlist_name"));
                    copyToPlaylist(playListName);
                }
            }
        });

        // The same loader id 12345 is restarted after a playlist is created.
        getLoaderManager().initLoader(12345, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is skipped and the list keeps its current rows.
        if (adapter != null && cursor != null) {
            adapter.swapCursor(cursor);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to RESULT_OK from request 3340. The new playlist name arrives in the
        // "UNIQUE_FINDERS" extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3340) {
                final String playlistName = data.getStringExtra("UNIQUE_FINDERS");
                final Context context = this;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The new playlist is created off the main thread; success restarts the
                        // playlist loader, failure shows a long toast.
                        final boolean created = ClipFileManager.createPlaylist(getApplicationContext(), playlistName);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (created) {
                                    getLoaderManager().restartLoader(12345, null, Status_Clip_Send.this);
                                } else {
                                    // The long toast is the only failure feedback, and the list
                                    // stays as it was.
                                    Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    }
                }).start();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // In onCreate only the cancel button registers this listener.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_create:
                copyToPlaylist("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // prepare() is called only when the extra exists; with a null clipInfo the activity
        // finishes but the layout is still set.
        clipInfo = intent.getParcelableExtra("UNIQUE_LOCATIONS");
        if (clipInfo == null)
            finish();
        else
            clipInfo.prepare();
        setContentView(R.layout.layout_copy_to_playlist);
        listView = (ListView) findViewById(R.id.playlist_list);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.new_playlist_container);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.imageOb);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Status_Clip_Send.this , Status_Maker_Saver.class);
                // Request code 3340 must match the value tested in onActivityResult.
                startActivityForResult(intent, 3340);
            }
        });
        // Called last because it needs listView, which is looked up above.
        loadPlaylists();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // id and args are unused. The query takes every column and row of the playlist URI in
        // default order.
        return new CursorLoader(this, Status_Clips_Location.PLAYLIST_URI, null, null, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor once the loader releases it.
        if (adapter != null)
            adapter.swapCursor(null);
    }

    /**
     * Relies on SimpleCursorAdapter's from/to mapping for binding.
     */
    protected class ClipPlaylistAdapter extends SimpleCursorAdapter {
        public ClipPlaylistAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(layout, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The superclass already fills tv_list_name from "playlist_name".
            super.bindView(view, context, cursor);
            TextView tv = (TextView) view.findViewById(R.id.tv_list_name);
        }
    }
}
