/*
 * Activity that shows the videos of one folder. It reads a ClipInfo from the launching intent,
 * writes its folder into the title view, and puts a FolderVideosFragment built for that folder
 * into the container view. The AppSettings onCreate runs first, so orientation and keep-screen-on
 * flags are applied before the layout is set. The edit view acts as a back control that finishes
 * the activity.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.FolderVideosFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;

public class Assembal_Status__Layer_Instru extends AppSettings implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ClipInfo track;
    private Intent launchIntent;

    @Override
    public void onClick(View v) {
        // Only the edit view is registered with this listener; clicks with any other id are
        // ignored.
        if (v.getId() == R.id.edit) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they return null and
        // the listener setup throws.
        setContentView(R.layout.activity_one_layout);

        launchIntent = getIntent();
        // The launching intent must carry a ClipInfo under this key, or the getFolder call below
        // throws.
        track = launchIntent.getParcelableExtra("UNIQUE_LOCATIONS");

        titleView = findViewById(R.id.playlistName);
        backButton = findViewById(R.id.edit);
        backButton.setOnClickListener(this);
        titleView.setText(track.getFolder());
        showFragment(FolderVideosFragment.newInstance(track.getFolder()));
    }

    /**
     * replace removes whatever fragment is already in the container, so a second call shows only
     * the new fragment; a null fragment changes nothing.
     */
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commit();
        }
    }
}
