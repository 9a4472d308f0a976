package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

/**
 * Running this starts yet another thread for RenameRunnable instead of doing the rename directly.
 * Carries the trimmed new name; running it only starts another thread that does the rename.
 */
class RenameTask implements Runnable {
    final RenameListener listener;
    final String newName;
    final RenameClickListener clickListener;
    RenameTask(
            final RenameListener listener, final String newName) {
        super();
        this.listener = listener;
        this.newName = newName;
        this.clickListener = null;
    }

    RenameTask(RenameClickListener clickListener, String newName) {
        this.clickListener = clickListener;
        this.newName = newName;
        this.listener = null;
    }

    @Override
    public void run() {
        // Down_Direction_Disp's dialog hands in a RenameListener, LIstStatus_clips_DirectionSide's
        // a RenameClickListener.
        if (listener != null) {
            Thread thread = new Thread(new RenameRunnable(this));
            thread.start();
        } else {
            new Thread(new RenameWorker(this)).start();
        }
    }
}
