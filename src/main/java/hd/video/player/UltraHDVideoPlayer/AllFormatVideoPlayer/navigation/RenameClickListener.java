package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

/**
 * Positive button of the rename dialog. It reads the edited text when clicked, not when the dialog
 * is built.
 */
class RenameClickListener implements DialogInterface.OnClickListener {
    final ClipInfo info;
    final LIstStatus_clips_DirectionSide outer;
    final EditText text;

    RenameClickListener(LIstStatus_clips_DirectionSide clipFolderActivity, EditText editText, ClipInfo clipInfo) {
        this.outer = clipFolderActivity;
        this.text = editText;
        this.info = clipInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String trim = this.text.getText().toString().trim();
        // An all-blank name is rejected with a toast and the dialog result is ignored; the screen
        // stays open.
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(this.outer, R.string.file_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The rename is started before finish, and the screen closes without waiting for it or for
        // any rename error.
        new Thread(new RenameTask(this, trim)).start();
        this.outer.finish();
    }
}
