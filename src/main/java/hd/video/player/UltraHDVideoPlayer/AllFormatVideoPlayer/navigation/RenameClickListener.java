/*
 * Handles OK on the rename dialog. It reads and trims the typed name, rejects an empty result with
 * a toast, and otherwise starts a RenameTask thread with the name and finishes the activity
 * without waiting.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

class RenameClickListener implements DialogInterface.OnClickListener {
    final ClipInfo info;
    final LIstStatus_clips_DirectionSide activity;
    final EditText text;

    RenameClickListener(LIstStatus_clips_DirectionSide activity, EditText editText, ClipInfo clipInfo) {
        this.activity = activity;
        this.text = editText;
        this.info = clipInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The EditText is read here on the UI thread, before any thread starts, so the worker only
        // gets a String. For example, "  a.mp4 " becomes "a.mp4".
        String newName = this.text.getText().toString().trim();
        // A name made only of spaces trims to empty and is rejected. The dialog still closes, but
        // the activity stays open.
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(this.activity, R.string.file_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new RenameTask(this, newName)).start();
        this.activity.finish();
    }
}
