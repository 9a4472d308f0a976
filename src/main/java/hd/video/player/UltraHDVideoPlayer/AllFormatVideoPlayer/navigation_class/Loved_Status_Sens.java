/*
 * A dialog-style activity that moves one clip, passed in the "UNIQUE_LOCATIONS" extra, into a
 * playlist the user picks. A CursorLoader over Status_Clips_Location.PLAYLIST_URI fills the list.
 * Clicking a row runs ClipFileManager.moveClip on a worker thread and hands the outcome back
 * through the handler, which shows a toast and finishes. The image opens Status_Maker_Saver for
 * request 3340. The name it returns becomes a new playlist, after which loader 12345 is restarted
 * so the list shows it.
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
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Status_Maker_Saver;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.Status_Clips_Location;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

public class Loved_Status_Sens extends Activity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {


    /**
     * Read once in onCreate, then used by the worker thread and by the runnables posted back to
     * the main thread.
     */
    private ClipInfo clipInfo;

    /**
     * Built in loadPlaylists with no cursor. Cursors arrive later through onLoadFinished and are
     * cleared in onLoaderReset.
     */
    protected PlaylistAdapter adapter;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run where
     * toasts, setResult and finish may be called.
     */
    private Handler handler = new Handler();

    private ImageView imageView;
    private ListView listView;

    /**
     * The move runs on its own thread and only its boolean crosses back via the handler. Only a
     * successful move sets RESULT_OK, so on failure the caller gets the activity's default result.
     */
    private void transferToPlaylist(final String playListName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean moved = ClipFileManager.moveClip(getApplicationContext(), clipInfo, playListName);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (moved) {
                            Toast.makeText(Loved_Status_Sens.this, clipInfo.getName()+" "+
                                    getResources().getString(R.string.moved_to), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                        } else {
                            Toast.makeText(Loved_Status_Sens.this, clipInfo.getName()+" "+
                                    getResources().getString(R.string.move_failed), Toast.LENGTH_SHORT).show();

                        }

                        // Finishes whether or not the move worked, so each pick ends the activity.
                        finish();
                    }
                });
            }
        }).start();
    }

    private void loadPlaylists() {
        String[] from = new String[]{"playlist_name"};
        int[] to = new int[]{R.id.tv_list_name};
        // The adapter maps the "playlist_name" column onto tv_list_name in each row.
        adapter = new PlaylistAdapter(this, R.layout.layout_playlist_item, null, from, to, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // A cursor adapter returns its cursor already moved to the clicked row, so
                // getString reads that row's playlist name.
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(pos);
                if (cursor != null) {
                    String playListName = cursor.getString(cursor.getColumnIndex("playlist_name"));
                    transferToPlaylist(playListName);
                }
            }
        });

        // Loader id 12345 is reused in onActivityResult to restart the same loader after a
        // playlist is created.
        getLoaderManager().initLoader(12345, null, this);
    }

    /**
     * A null cursor is ignored, which keeps the rows already shown.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (adapter != null && cursor != null) {
            adapter.swapCursor(cursor);
        }
    }

    /**
     * Handles only a successful return from request 3340. The new playlist's name comes in the
     * "UNIQUE_FINDERS" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3340) {
                final String playlistName = data.getStringExtra("UNIQUE_FINDERS");
                final Context context = this;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The playlist is created on a worker thread; on success the playlist loader
                        // is restarted so the list shows it.
                        final boolean created = ClipFileManager.createPlaylist(getApplicationContext(), playlistName);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (created) {
                                    getLoaderManager().restartLoader(12345, null, Loved_Status_Sens.this);
                                } else {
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
        // Handles both buttons, which register this activity as their listener in onCreate.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_create:
                transferToPlaylist("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        clipInfo = intent.getParcelableExtra("UNIQUE_LOCATIONS");
        // finish() does not return, so the lines below still run and set up the layout.
        if (clipInfo == null)
            finish();
        setContentView(R.layout.layout_select_playlist);
        listView = (ListView) findViewById(R.id.playlist_list);
        imageView = (ImageView) findViewById(R.id.imageOb);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Loved_Status_Sens.this , Status_Maker_Saver.class);
                // Request code 3340 is the value onActivityResult checks for.
                startActivityForResult(intent, 3340);
            }
        });
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnCreate = (Button) findViewById(R.id.btn_create);
        btnCancel.setOnClickListener(this);
        btnCreate.setOnClickListener(this);

        // Runs after listView is found, since loadPlaylists attaches the adapter to it.
        loadPlaylists();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ignores id and args and asks for all columns and rows of the playlist URI in default
        // order.
        return new CursorLoader(this, Status_Clips_Location.PLAYLIST_URI, null, null, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so it no longer reads one the loader has released.
        if (adapter != null)
            adapter.swapCursor(null);
    }

    /**
     * Adds nothing to SimpleCursorAdapter's column-to-view binding.
     */
    protected class PlaylistAdapter extends SimpleCursorAdapter {
        public PlaylistAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(layout, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);
        }
    }
}
