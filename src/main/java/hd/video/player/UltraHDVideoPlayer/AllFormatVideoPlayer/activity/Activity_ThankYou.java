package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

/**
 * Thanks the user and closes the app: the launcher finishes on ACTION_CLOSE, and so does this
 * screen.
 */
public class Activity_ThankYou extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView thanks = new TextView(this);
        thanks.setText(R.string.thanks_for_using);
        setContentView(thanks);
        // The broadcast makes the launcher screen finish along with this one.
        sendBroadcast(new Intent(First_Page_Ads_Activity.ExitReceiver.ACTION_CLOSE));
        // The screen finishes at once, so the thanks text shows at most briefly.
        finish();
    }
}
