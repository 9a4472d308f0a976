/*
 * Does the rename off the UI thread. ClipFileManager.renameFavorite gets the application context,
 * the clip, the activity's label and the trimmed new name, all reached through the task's
 * listener.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;

class RenameRunnable implements Runnable {
    final RenameTask task;
    RenameRunnable(final RenameTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        ClipFileManager.renameFavorite(
                task.listener.activity.getApplicationContext(),
                task.listener.clipInfo,
                task.listener.activity.label,
                task.newName);
    }
}
