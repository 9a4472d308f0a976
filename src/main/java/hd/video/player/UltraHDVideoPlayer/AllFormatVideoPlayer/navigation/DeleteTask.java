/*
 * Background job that passes the application context, the clip and the activity's labels from its
 * DeleteClickListener to ClipFileManager.removeFavorite.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.Context;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;

class DeleteTask implements Runnable {
    final DeleteClickListener listener;

    DeleteTask(DeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    @Override
    public void run() {
        // The application context is used because the activity is finished right after this thread
        // starts, and that context outlives it.
        Context appContext = this.listener.activity.getApplicationContext();
        ClipFileManager.removeFavorite(appContext, this.listener.info, this.listener.activity.labels);
    }
}
