package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.DialogInterface;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

/**
 * Positive button of the favourite-removal dialog; it confirms without any check and closes the
 * screen at once.
 */
class DeleteClickListener implements DialogInterface.OnClickListener {
    final ClipInfo info;
    final LIstStatus_clips_DirectionSide outer;

    DeleteClickListener(LIstStatus_clips_DirectionSide clipFolderActivity, ClipInfo clipInfo) {
        this.outer = clipFolderActivity;
        this.info = clipInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The removal runs asynchronously, so the activity finishes before the clip is actually
        // removed.
        new Thread(new DeleteTask(this)).start();
        this.outer.finish();
    }
}
