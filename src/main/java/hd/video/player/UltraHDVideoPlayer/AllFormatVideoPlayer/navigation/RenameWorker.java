/*
 * Runnable that reads the click listener and new name held by its RenameTask. It passes the
 * application context, the clip, the activity's labels and the name to
 * ClipFileManager.renameFavorite.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.Context;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;

class RenameWorker implements Runnable {
    final RenameTask task;

    RenameWorker(RenameTask renameTask) {
        this.task = renameTask;
    }

    @Override
    public void run() {
        // The application context is taken instead of the activity, which RenameClickListener
        // finishes right after starting the rename thread.
        Context appContext = this.task.clickListener.activity.getApplicationContext();
        RenameClickListener listener = this.task.clickListener;
        ClipFileManager.renameFavorite(appContext, listener.info, listener.activity.labels, this.task.newName);
    }
}
