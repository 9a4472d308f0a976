/*
 * Plays ClipInfo paths from an intent list in a VideoView, starting at the given index and moving
 * on to later clips when each one completes. The volume is read once in onCreate into
 * AppSettings.playerVolume and applied each time a clip is prepared. Both listeners are set before
 * the first play so that the first clip gets them too.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.One_Status_to_Another;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;

import java.util.ArrayList;

/**
 * The app's player: plays the clip at "UNIQUE_EXTRA_LABLES_FORMS" of the list "UNIQUE_PLAYLIT",
 * and when it ends the next one if AppSettings.switchToNextVideo is set.
 */
public class Movie_Video_Plyer_SurfaceView extends AppSettings {
    private ArrayList<ClipInfo> clips;
    private int position;
    private VideoView videoView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.video_view);
        titleView = findViewById(R.id.title);
        clips = getIntent().getParcelableArrayListExtra("UNIQUE_PLAYLIT");
        // A missing index means the first clip.
        position = getIntent().getIntExtra("UNIQUE_EXTRA_LABLES_FORMS", 0);
        AppSettings.playerVolume = One_Status_to_Another.getInstance().getVolume();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // playerVolume is divided down to the 0 to 1 range that MediaPlayer takes, so 80
                // gives 0.8 on both channels.
                float volume = AppSettings.playerVolume / 100f;
                mp.setVolume(volume, volume);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (AppSettings.switchToNextVideo && position + 1 < clips.size()) {
                    position++;
                    // Each clip reached by chaining is added to history here; ClipUtils.handleClip
                    // adds the first one before it starts the player.
                    ClipUtils.saveToHistory(Movie_Video_Plyer_SurfaceView.this, clips.get(position));
                    play();
                } else {
                    // At the last clip, or with chaining off, playback stops but the screen stays
                    // open.
                    videoView.stopPlayback();
                }
            }
        });
        // A missing list or an index out of range closes the screen without playing anything.
        if (clips != null && position >= 0 && position < clips.size()) {
            play();
        } else {
            finish();
        }
    }

    private void play() {
        ClipInfo clip = clips.get(position);
        titleView.setText(clip.getDisplayName());
        videoView.setVideoPath(clip.getPath());
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
