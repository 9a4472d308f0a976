/*
 * Builds list rows from MediaStore video cursors and turns the current row into a ClipInfo. clipAt
 * serves both the row binding here and the lists' long press.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation.Down_Direction_Disp;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;

/**
 * Video rows from MediaStore; a row's "more" button opens the clip's options.
 */
public class VideoCursorAdapter extends SimpleCursorAdapter {

    public VideoCursorAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        // With flags set to 0, the adapter neither auto-requeries nor registers a content
        // observer.
        super(context, layout, cursor, from, to, 0);
    }

    /** The clip of the cursor's current MediaStore row. */
    public static ClipInfo clipAt(Cursor cursor) {
        ClipInfo clip = new ClipInfo();
        // Each column read here must be in the cursor's projection; a null projection, as
        // SortOrders uses, includes them all.
        clip.setVideoId(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
        clip.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
        clip.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
        clip.setFolderId(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)));
        clip.setFolderName(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
        // DURATION is in milliseconds and formatDuration takes seconds. So 95000 ms gives 95 s,
        // shown as "1:35", and 3725000 ms gives "1:02:05".
        clip.setDuration(ClipUtils.formatDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) / 1000));
        // DATE_ADDED is already in seconds, which is what formatDate expects.
        clip.setDate(ClipUtils.formatDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))));
        clip.setType("newmxtech");
        return clip;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // The clip is built now, while the cursor sits on this row. The click may come after the
        // cursor has moved, so the handler keeps this copy.
        final ClipInfo clip = clipAt(cursor);
        view.findViewById(R.id.list_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, Down_Direction_Disp.class).putExtra("UNIQUE_LOCATIONS", clip));
            }
        });
    }
}
