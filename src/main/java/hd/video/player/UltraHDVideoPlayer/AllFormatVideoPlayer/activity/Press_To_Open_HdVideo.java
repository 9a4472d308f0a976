/*
 * Swaps fragments into R.id.spinner_slot and R.id.contentPanel according to the tapped button. It
 * remembers that button so a refresh broadcast can rebuild the same view. Settings opens its own
 * screen and leaves the remembered button as it was. The receiver lives from onCreate to
 * onDestroy.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation.FolderFilterFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation.SortFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.AppSettings;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.Assembla_Status_Video_Download;

/**
 * The main screen: videos by folder, all videos sorted, search, and the settings screen. The
 * spinner fragments put their lists in R.id.contentPanel; a "UNIQUE_FIGHTES" broadcast shows the
 * current list again.
 */
public class Press_To_Open_HdVideo extends AppSettings implements View.OnClickListener {
    /**
     * Starts at folders; it is not saved with the instance state, so after recreation it reverts
     * to folders.
     */
    private int shownButton = R.id.btn_folders;

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(shownButton);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_press_to_open);
        findViewById(R.id.btn_folders).setOnClickListener(this);
        findViewById(R.id.btn_sort).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        registerReceiver(refreshReceiver, new IntentFilter("UNIQUE_FIGHTES"));
        // On recreation the fragment manager restores the fragments already shown, so they are
        // added only on a fresh start.
        if (savedInstanceState == null) {
            show(shownButton);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_settings) {
            startActivity(new Intent(this, Assembla_Status_Video_Download.class));
        } else {
            show(v.getId());
        }
    }

    private void show(int button) {
        shownButton = button;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Search takes no spinner: the spinner fragment is removed and the search fragment fills
        // the content panel directly.
        if (button == R.id.btn_search) {
            Fragment spinner = getSupportFragmentManager().findFragmentById(R.id.spinner_slot);
            if (spinner != null) {
                ft.remove(spinner);
            }
            ft.replace(R.id.contentPanel, new VoiceSearchFragment());
        } else {
            // Any button other than sort, folders included, gets the folder filter.
            ft.replace(R.id.spinner_slot, button == R.id.btn_sort ? new SortFragment() : new FolderFilterFragment());
        }
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver is released along with the
        // activity.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
