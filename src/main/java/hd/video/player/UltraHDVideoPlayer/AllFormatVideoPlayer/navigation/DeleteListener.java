/*
 * Handles the Yes button of the delete confirmation in Down_Direction_Disp. It starts a
 * DeleteRunnable on a new thread to remove the clip under the activity's label, then finishes the
 * activity at once without waiting for the removal.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.DialogInterface;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

class DeleteListener implements DialogInterface.OnClickListener {
    final Down_Direction_Disp activity;
    final ClipInfo clipInfo;

    DeleteListener(final Down_Direction_Disp activity, final ClipInfo clipInfo) {
        this.activity = activity;
        this.clipInfo = clipInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Thread thread = new Thread(new DeleteRunnable(this));
        thread.start();
        activity.finish();
    }
}
