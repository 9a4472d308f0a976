/*
 * Background body of a delete: calls ClipFileManager.removeFavorite with the clip and the
 * activity's label. It passes the application context, which outlives the activity that finishes
 * as this thread starts.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;

class DeleteRunnable implements Runnable {
    final DeleteListener listener;
    DeleteRunnable(final DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ClipFileManager.removeFavorite(
                listener.activity.getApplicationContext(),
                listener.clipInfo,
                listener.activity.label);
    }
}
