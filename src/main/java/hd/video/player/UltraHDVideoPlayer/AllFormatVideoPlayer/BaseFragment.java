/*
 * Gives the app's fragments shared helpers for swapping fragments in the activity's content panel,
 * picking a list layout from a global setting, and starting playback of a row from either a
 * MediaStore video cursor or a cursor of online tracks. Both play methods read the global viewer
 * flag. When it is set, they turn every cursor row into a ClipInfo, hand the whole list and the
 * tapped position to the in-app player activity, then record the tapped clip in history. Otherwise
 * they build one ClipInfo from the current row for history only and pass its path to
 * ClipUtils.playFile. Both expect the cursor to sit on the tapped row when called.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.Movie_Video_Plyer_SurfaceView;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

    /**
     * The argument only gates the call: the top back-stack entry is popped whichever fragment it
     * holds, and nothing happens when the argument is null.
     */
    protected void popBackStack(Fragment fr) {
        if (fr != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    protected void replaceFragment(Fragment fr) {
        if (fr != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces whatever fragment occupies contentPanel; the transaction is not added to
            // the back stack, so Back does not bring the replaced fragment back.
            ft.replace(R.id.contentPanel, fr);
            ft.commit();
        }

    }

    protected int getLayoutResource() {
        int layout = R.layout.local_videos_folders_list;
        // Indexes 0 to 3 choose a layout, e.g. 2 gives local_tracks_list; any other index keeps
        // the folders-list default set above.
        switch (AppSettings.layoutIndex) {
            case 0:
                layout = R.layout.local_videos_folders_list;
                break;
            case 1:
                layout = R.layout.local_videos_folders_chara;
                break;
            case 2:
                layout = R.layout.local_tracks_list;
                break;
            case 3:
                layout = R.layout.yt_videos_list;
                break;
        }
        return layout;
    }

    /**
     * posi must be the row's position in the cursor, since it indexes the list built from all
     * rows; saveToHistory decides whether the tapped clip is written to history.
     */
    protected void playLocalVideos(Context context, Cursor cursor, int posi, boolean saveToHistory) {
        // Read before the branch because the playlist loop below moves the cursor to the first row
        // and on past the last, after which the tapped row is no longer current; only the
        // external-play branch uses this path.
        String absolutePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

        if (AppSettings.mainVideoViewer) {
            ArrayList<ClipInfo> clips = new ArrayList<ClipInfo>();
            String title;
            String data;
            String videoId;
            String folderName;
            String folderKey;
            long duration;
            long date;

            // Walks every row from the first, so the playlist order matches the cursor order and
            // list position posi is the tapped row; afterwards the cursor is left past its last
            // row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    folderKey = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                    ClipInfo ci = new ClipInfo();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Stored as width_height, e.g. 1920 and 1080 give "1920_1080"; below API
                        // 16 the resolution stays unset.
                        ci.setResolution(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)) + "_" + cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));
                    }
                    // MediaStore durations are in milliseconds, so 125000 becomes 125 seconds
                    // before formatting.
                    ci.setDuration((ClipUtils.formatDuration(duration / 1000)));
                    ci.setDate(ClipUtils.formatDate(date));
                    ci.setVideoId(videoId);
                    ci.setTitle(title);
                    ci.setFolderName(folderName);
                    ci.setFolderId(folderKey);
                    ci.setPath(data);
                    ci.setType("newmxtech");

                    clips.add(ci);
                } while (cursor.moveToNext());
            }

            // The full playlist and the tapped index travel to the player activity as extras under
            // these two keys.
            Intent video = new Intent(context, Movie_Video_Plyer_SurfaceView.class);
            video.putParcelableArrayListExtra("UNIQUE_PLAYLIT", clips);
            video.putExtra("UNIQUE_EXTRA_LABLES_FORMS", posi);
            startActivity(video);

            // History is written after the player starts, so a failure here never blocks playback;
            // an out-of-range posi, e.g. 5 with 3 rows, throws inside the try and only skips the
            // history entry.
            try {
                ClipInfo clipInfo = clips.get(posi);
                if (saveToHistory) {
                    ClipUtils.saveToHistory(context, clipInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Reads only the current row, so no playlist is built; this ClipInfo serves history
            // alone, and playback uses the path read at the top.
            String folderKey = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
            String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

            ClipInfo ci = new ClipInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ci.setResolution(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)) + "_" + cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));
            }

            ci.setDuration((ClipUtils.formatDuration(duration / 1000)));
            ci.setDate(ClipUtils.formatDate(date));
            ci.setVideoId(videoId);
            ci.setTitle(title);
            ci.setFolderName(folderName);
            ci.setFolderId(folderKey);
            ci.setPath(data);
            ci.setType("newmxtech");
            // Failures while saving are printed and swallowed so the playback call below still
            // runs.
            if (saveToHistory) {
                try {
                    ClipUtils.saveToHistory(context, ci);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ClipUtils.playFile(getActivity(), absolutePath);
        }
    }

    /**
     * Same flow as playLocalVideos, but the cursor uses the app's own track columns, each clip is
     * marked online, and the stream link serves as its path.
     */
    protected void playOnlineTracks(Context context, Cursor cursor, int posi, boolean saveToHistory) {
        if (AppSettings.mainVideoViewer) {
            ArrayList<ClipInfo> clips = new ArrayList<ClipInfo>();
            String title;
            String streamingLink;
            String videoId;
            String published;
            String channel_title;
            String duration;
            String artwork;
            String channelId;
            String type;

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    published = cursor.getString(cursor.getColumnIndex("publishedAt"));
                    videoId = cursor.getString(cursor.getColumnIndex("track_id"));
                    title = cursor.getString(cursor.getColumnIndex("track_name"));
                    streamingLink = cursor.getString(cursor.getColumnIndex("stream"));
                    type = cursor.getString(cursor.getColumnIndex("type"));
                    artwork = cursor.getString(cursor.getColumnIndex("artwork"));
                    duration = cursor.getString(cursor.getColumnIndex("track_duration"));
                    channelId = cursor.getString(cursor.getColumnIndex("channel_id"));
                    channel_title = cursor.getString(cursor.getColumnIndex("channel_title"));

                    ClipInfo ci = new ClipInfo();
                    ci.setType("newmxtech");
                    ci.setVideoId(videoId);
                    ci.setOnline(true);
                    // Duration and date are taken as stored text, unlike the local method, which
                    // formats numeric MediaStore values.
                    ci.setDuration(duration);
                    ci.setPath(streamingLink);
                    // The row's type column overrides the default set a few lines above, since the
                    // later call wins.
                    ci.setType(type);
                    ci.setArtwork(artwork);
                    ci.setTitle(title);
                    ci.setFolderId(channelId);
                    ci.setFolderName(channel_title);
                    ci.setDate(published);

                    clips.add(ci);
                } while (cursor.moveToNext());
            }

            Intent video = new Intent(context, Movie_Video_Plyer_SurfaceView.class);
            video.putParcelableArrayListExtra("UNIQUE_PLAYLIT", clips);
            video.putExtra("UNIQUE_EXTRA_LABLES_FORMS", posi);
            startActivity(video);

            try {
                ClipInfo clipInfo = clips.get(posi);
                if (saveToHistory) {
                    ClipUtils.saveToHistory(context, clipInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Reads only the current row; the streaming link is both the clip path saved to
            // history and what ClipUtils.playFile receives.
            String published = cursor.getString(cursor.getColumnIndex("publishedAt"));
            String videoId = cursor.getString(cursor.getColumnIndex("track_id"));
            String title = cursor.getString(cursor.getColumnIndex("track_name"));
            String streamingLink = cursor.getString(cursor.getColumnIndex("stream"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String artwork = cursor.getString(cursor.getColumnIndex("artwork"));
            String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
            String channelId = cursor.getString(cursor.getColumnIndex("channel_id"));
            String channel_title = cursor.getString(cursor.getColumnIndex("channel_title"));

            ClipInfo ci = new ClipInfo();
            ci.setType("newmxtech");
            ci.setVideoId(videoId);
            ci.setOnline(true);
            ci.setDuration(duration);
            ci.setPath(streamingLink);
            ci.setType(type);
            ci.setArtwork(artwork);
            ci.setTitle(title);
            ci.setFolderId(channelId);
            ci.setFolderName(channel_title);
            ci.setDate(published);

            if (saveToHistory) {
                try {
                    ClipUtils.saveToHistory(context, ci);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ClipUtils.playFile(getActivity(), streamingLink);
        }
    }
}
