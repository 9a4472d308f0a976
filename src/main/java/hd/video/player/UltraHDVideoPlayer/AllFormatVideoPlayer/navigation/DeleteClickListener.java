/*
 * Handles OK on the favourite-removal dialog opened by showDeleteDialog. It starts a new thread
 * running DeleteTask, which reads the activity and clip kept here, then finishes the activity
 * without waiting for that thread.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.DialogInterface;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final ClipInfo info;
    final LIstStatus_clips_DirectionSide activity;

    DeleteClickListener(LIstStatus_clips_DirectionSide activity, ClipInfo clipInfo) {
        this.activity = activity;
        this.info = clipInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new DeleteTask(this)).start();
        this.activity.finish();
    }
}
