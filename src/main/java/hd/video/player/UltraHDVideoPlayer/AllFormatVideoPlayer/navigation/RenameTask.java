package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

/**
 * Running this starts yet another thread for RenameRunnable instead of doing the rename directly.
 */
class RenameTask implements Runnable {
    final RenameListener listener;
    final String newName;
    RenameTask(
            final RenameListener listener, final String newName) {
        super();
        this.listener = listener;
        this.newName = newName;
    }

    @Override
    public void run() {
        Thread thread = new Thread(new RenameRunnable(this));
        thread.start();
    }
}
