/*
 * Handles the Yes button of the rename dialog. The field text is trimmed, so "  clip  " becomes
 * "clip", and an empty result only shows the dialog_naming toast and keeps the activity open.
 * Otherwise a RenameTask runs on a new thread, which starts a RenameRunnable on another, and the
 * activity finishes without waiting.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

class RenameListener implements DialogInterface.OnClickListener {
    final Down_Direction_Disp activity;
    final EditText text;
    final ClipInfo clipInfo;

    RenameListener(final Down_Direction_Disp activity, final EditText text, final ClipInfo clipInfo) {
        this.activity = activity;
        this.text = text;
        this.clipInfo = clipInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String newName = text.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(activity, R.string.dialog_naming, Toast.LENGTH_SHORT).show();
            return;
        }
        RenameTask task = new RenameTask(this, newName);
        Thread thread = new Thread(task);
        thread.start();
        activity.finish();
    }
}
