/*
 * Collects a playlist name and returns it to the caller only when it is non-blank; Cancel closes
 * with no result.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

/**
 * Asks for a new playlist's name; OK returns it as "UNIQUE_FINDERS".
 */
public class Status_Maker_Saver extends Activity implements View.OnClickListener {
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_maker_saver);
        nameField = findViewById(R.id.edittext);
        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_create) {
            // Trimming makes a blank entry count as empty, and "  Road trip " comes back as "Road
            // trip".
            String name = nameField.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.file_name_empty, Toast.LENGTH_SHORT).show();
                // An empty name keeps the screen open so the user can type again.
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("UNIQUE_FINDERS", name));
        }
        // Both buttons reach this line; after Cancel no result was set, so the caller sees
        // RESULT_CANCELED.
        finish();
    }
}
