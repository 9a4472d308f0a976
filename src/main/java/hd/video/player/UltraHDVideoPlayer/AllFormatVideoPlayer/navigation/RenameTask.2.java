package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

/**
 * Carries the trimmed new name; running it only starts another thread that does the rename.
 */
class RenameTask implements Runnable {
    final String newName;
    final RenameClickListener outer;

    RenameTask(RenameClickListener renameClickListener, String str) {
        this.outer = renameClickListener;
        this.newName = str;
    }

    @Override
    public void run() {
        new Thread(new RenameWorker(this)).start();
    }
}
