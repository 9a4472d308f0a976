/*
 * Shows a bottom-anchored action sheet for one clip passed in the launching intent, and runs the
 * action the user taps. onCreate inflates the layout and calls initViews, which reads the intent
 * extras into fields, picks which buttons are visible and routes their clicks to onClick. onClick
 * either opens a confirmation or info dialog (move, delete, info, rename) or starts another
 * activity and finishes. The delete and rename confirmations hand this activity to DeleteListener
 * and RenameListener, whose background work reads the package-visible label field. The loved
 * button starts Status_Clip_Send for result with request code 20, which onActivityResult checks.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.One_Status_to_Another;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation_class.Loved_Status_Sens;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation_class.Status_Clip_Send;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.Assembal_Status__Layer_Instru;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other.ClipFileManager;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipInfo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Down_Direction_Disp extends Activity
        implements View.OnClickListener {

    /**
     * The clip every action works on, read from the "UNIQUE_LOCATIONS" extra in initViews and used
     * there at once, so the launching intent must carry it.
     */
    private ClipInfo videoFile;
    /**
     * Package-visible so DeleteRunnable and RenameRunnable can pass it to ClipFileManager; it
     * comes from the "UNIQUE_LABLES" extra and is null when that extra is absent.
     */
    String label;

    private TextView titleView;
    private TextView homeButton;
    private TextView deleteButton;
    private TextView renameButton;
    private TextView actionButton;
    private TextView sendButton;
    private TextView moveButton;
    private TextView infoButton;
    private TextView lovedButton;

    /**
     * Prefix for the delete confirmation text, loaded from resources in initViews before any
     * dialog can be opened.
     */
    private String deletePrefix;

    /**
     * True when the caller flagged the clip as loved; with the singleton's containsItem check it
     * chooses which buttons show. Like the two flags below, it defaults to false when its extra is
     * missing.
     */
    private Boolean loved;
    /**
     * When true, initViews hides the action button.
     */
    private Boolean fromLastClips;
    /**
     * Passed unchanged to ClipUtils.handleClip when the action button is tapped.
     */
    private Boolean attachmentFlag;

    /**
     * Builds a rename dialog whose field starts with the clip's display name and the cursor placed
     * after it, so the user edits rather than retypes. The Yes button hands the field and clip to
     * RenameListener, which reads the text only when pressed; No just cancels.
     */
    private void showRenameDialog(ClipInfo clipInfo) {
        LayoutInflater inflater =
                LayoutInflater.from(this);
        View promptView =
                inflater.inflate(R.layout.dialog_edittext, null);
        EditText inputField = (EditText) promptView.findViewById(R.id.edittext);
        String filename = "";
        // If reading or showing the name throws, the exception is dropped and the dialog still
        // opens with whatever the field holds.
        try {
            filename = clipInfo.getDisplayName();
            inputField.setText(filename);
            inputField.setSelection(filename.length());
        } catch (Exception x) {
        }

        Builder alertBuilder = new Builder(this);
        alertBuilder.setTitle(R.string.clip_rename);

        alertBuilder.setPositiveButton(R.string.yes, new RenameListener(this, inputField, clipInfo));

        alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertBuilder.setView(promptView);
        alertBuilder.show();
    }

    /**
     * Must run after setContentView, because every findViewById here looks in that layout.
     */
    private void initViews() {
        One_Status_to_Another.getInstance().getThumbnailCache();

        Intent intent = getIntent();
        deletePrefix = getString(R.string.delete_from);

        // getParcelableExtra returns null when this key is missing, and the calls on videoFile
        // below would then throw a NullPointerException.
        videoFile = intent.getParcelableExtra("UNIQUE_LOCATIONS");
        loved = intent.getBooleanExtra("UNIQUE_LOVED", false);
        fromLastClips = intent.getBooleanExtra("last_clipes_fmloutes", false);
        attachmentFlag = intent.getBooleanExtra("UNIQUE_ATTACHMENT_FINAL_WIEWS", false);
        label = intent.getStringExtra("UNIQUE_LABLES");

        homeButton = findViewById(R.id.home_btn);
        deleteButton = findViewById(R.id.del_btn);
        renameButton = findViewById(R.id.rename_btn);
        actionButton = findViewById(R.id.action_btn);
        sendButton = findViewById(R.id.send_btn);
        titleView = findViewById(R.id.title_tv);
        moveButton = findViewById(R.id.move_btn);
        infoButton = findViewById(R.id.info_btn);
        lovedButton = findViewById(R.id.loved_btn);

        videoFile.getPath();
        sendButton.setText(R.string.share_clip);
        // Loved view: shows loved and delete and hides home. Otherwise it is the reverse; for
        // example a clip that is neither flagged nor in the singleton gets home but no delete.
        // Rename shows in both cases, and only this branch registers a click listener on the loved
        // button.
        if (loved || One_Status_to_Another.getInstance().containsItem(videoFile)) {
            lovedButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            renameButton.setVisibility(View.VISIBLE);

            lovedButton.setOnClickListener(this);
        } else {
            lovedButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.VISIBLE);
        }


        // The other buttons get this activity as listener whether visible or not; a hidden one
        // simply can't be tapped.
        titleView.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        String clipLabel = videoFile.getLabel();

        // An empty or null label hides the title, so the title click that opens the label's screen
        // is only reachable for labelled clips.
        if (TextUtils.isEmpty(clipLabel)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(clipLabel);
        }
        // This only ever hides the action button; when the flag is false it keeps whatever
        // visibility the layout gives it.
        if (fromLastClips) {
            actionButton.setVisibility(View.GONE);
        }

    }

    /**
     * The confirmation text is the prefix, the clip's name and " ?". Yes hands off to
     * DeleteListener, which removes the clip in the background and closes this activity, while No
     * only dismisses the dialog.
     */
    private void showDeleteDialog(ClipInfo clipInfo) {
        Builder alertBuilder = new Builder(this);
        alertBuilder.setTitle(R.string.clip_delete);
        alertBuilder.setMessage(deletePrefix + clipInfo.getName() + " ?");
        alertBuilder.setPositiveButton(R.string.yes, new DeleteListener(this, clipInfo));

        alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog deleteAlert = alertBuilder.create();
        deleteAlert.show();
    }

    /**
     * The message repeats the title text and adds the name, then the path on a new line. Yes calls
     * ClipFileManager.deleteVideoFile with the clip's id and the given path. A true result
     * finishes this activity; false or any exception shows the no_clip_source toast and leaves it
     * open.
     */
    protected void showMoveDialog(String name, String path, final String folder) {
        // Held in a final local so the anonymous listener can pass this activity as a Context.
        final Activity activity = this;
        Builder alertBuilder = new Builder(this);
        String message = getString(R.string.clip_move) + " ";
        alertBuilder.setTitle(message);
        alertBuilder.setMessage(message + name + " ?\n" + path);

        alertBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (ClipFileManager.deleteVideoFile(activity, videoFile.getId(), path)) {
                        finish();
                    } else {
                        Toast.makeText(activity, R.string.no_clip_source, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.no_clip_source, Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog deleteAlert = alertBuilder.create();
        deleteAlert.show();
    }

    /**
     * Does nothing for an empty or null path. Otherwise it reads metadata through
     * MediaMetadataRetriever and builds an HTML message of lines separated by <br>, shown through
     * Html.fromHtml in a dialog titled with the name. If the file can't be opened, or any step
     * outside the inner try blocks throws, the catch builds a shorter message without width,
     * height and length.
     */
    protected void showFileInfoDialog(String name, String path) {
        if (!TextUtils.isEmpty(path)) {
            StringBuilder msg = new StringBuilder();
            File file = new File(path);

            String answer;
            String absolutePath = file.getAbsolutePath();
            // Declared before the try so the finally block can release it whether or not reading
            // succeeded.
            MediaMetadataRetriever retriever = null;

            try {
                try {
                    retriever = new MediaMetadataRetriever();
                    // The retriever is fed a file descriptor. A missing or unreadable file throws
                    // here and drops straight to the shorter fallback message.
                    FileInputStream inputStream = new FileInputStream(file);
                    // The finally closes the stream whether or not setDataSource throws.
                    try {
                        retriever.setDataSource(inputStream.getFD());
                    } finally {
                        inputStream.close();
                    }
                    String width =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    // Width and height are each added only when the retriever returns a non-empty
                    // value, so a file without them gets neither line.
                    if (!TextUtils.isEmpty(width)) {
                        msg.append(ClipUtils.resolveString(this, R.string.w_by7));
                        msg.append(": " + width);
                        msg.append("<br>");
                    }

                    String height =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (!TextUtils.isEmpty(height)) {
                        msg.append(ClipUtils.resolveString(this, R.string.h_the));
                        msg.append(": " + height);
                        msg.append("<br>");
                    }

                    // The duration key holds milliseconds as text, and dividing by 1000 truncates:
                    // 95500 gives 95 seconds. A null or non-numeric value throws inside this try,
                    // so only the length line is skipped.
                    try {
                        int duration =
                                Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        duration = duration / 1000;
                        String length = ClipUtils.formatDuration(duration);
                        msg.append(ClipUtils.resolveString(this, R.string.length));
                        msg.append(": " + length);
                        msg.append("<br>");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Its own try, so a failure while formatting the size drops only this line.
                    try {
                        String size = ClipUtils.formatSize(file.length());
                        msg.append(ClipUtils.resolveString(this, R.string.size));
                        msg.append(": " + size);
                        msg.append("<br>");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // readable
                    answer = file.canRead() ? getString(R.string.answer_yes)
                            : getString(R.string.answer_no);
                    msg.append(ClipUtils.resolveString(this, R.string.clip_readable));
                    msg.append(": " + answer);
                    msg.append("<br>");
                    // writable
                    answer = file.canWrite() ? getString(R.string.answer_yes)
                            : getString(R.string.answer_no);
                    msg.append(ClipUtils.resolveString(this, R.string.clip_writable));
                    msg.append(": " + answer);
                    msg.append("<br>");
                    // executable
                    answer = file.canExecute() ? getString(R.string.answer_yes)
                            : getString(R.string.answer_no);
                    msg.append(ClipUtils.resolveString(this, R.string.clip_executable));
                    msg.append(": " + answer);
                    msg.append("<br>");
                    // last modified
                    Date lastModDate = new Date(file.lastModified());
                    // The pattern prints day, short month name, year and the 24-hour time in
                    // brackets, using the device's default locale.
                    @SuppressLint("SimpleDateFormat") DateFormat formatter =
                            new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                    String lastModified = formatter.format(lastModDate);
                    msg.append(ClipUtils.resolveString(this, R.string.last_modified));
                    msg.append(": " + lastModified);
                    msg.append("<br>");

                    if (!TextUtils.isEmpty(absolutePath)) {
                        msg.append(ClipUtils.resolveString(this, R.string.nfsw_folder));
                        msg.append(": " + absolutePath);
                        msg.append("<br>");
                    }

                    Builder alertBuilder = new Builder(this);
                    alertBuilder.setTitle("" + name);
                    alertBuilder.setMessage(Html.fromHtml(msg.toString()));
                    alertBuilder.setNegativeButton(R.string.info_close, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog deleteAlert = alertBuilder.create();
                    deleteAlert.show();

                } catch (Exception e) {
                    // Reached when opening or reading the file fails, or when any unguarded step
                    // above throws. Lines already appended to msg stay, and the file-only facts
                    // are appended after them.
                    e.printStackTrace();
                    try {
                        String size = ClipUtils.formatSize(file.length());
                        msg.append(ClipUtils.resolveString(this, R.string.size));
                        msg.append(": " + size);
                        msg.append("<br>");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // readable
                    answer = file.canRead() ? getString(R.string.answer_yes)
                            : getString(R.string.answer_no);
                    msg.append(ClipUtils.resolveString(this, R.string.clip_readable));
                    msg.append(": " + answer);
                    msg.append("<br>");
                    // writable
                    answer = file.canWrite() ? getString(R.string.answer_yes)
                            : getString(R.string.answer_no);
                    msg.append(ClipUtils.resolveString(this, R.string.clip_writable));
                    msg.append(": " + answer);
                    msg.append("<br>");
                    // executable
                    answer = file.canExecute() ? getString(R.string.answer_yes)
                            : getString(R.string.answer_no);
                    msg.append(ClipUtils.resolveString(this, R.string.clip_executable));
                    msg.append(": " + answer);
                    msg.append("<br>");
                    // last modified
                    Date lastModDate = new Date(file.lastModified());
                    @SuppressLint("SimpleDateFormat") DateFormat formatter =
                            new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                    String lastModified = formatter.format(lastModDate);
                    msg.append(ClipUtils.resolveString(this, R.string.last_modified));
                    msg.append(": " + lastModified);
                    msg.append("<br>");

                    if (!TextUtils.isEmpty(absolutePath)) {
                        msg.append(ClipUtils.resolveString(this, R.string.nfsw_folder));
                        msg.append(": " + absolutePath);
                        msg.append("<br>");
                    }

                    Builder alertBuilder = new Builder(this);
                    alertBuilder.setTitle("" + name);
                    alertBuilder.setMessage(Html.fromHtml(msg.toString()));
                    alertBuilder.setNegativeButton(R.string.info_close, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Unlike the normal info dialog, closing this one also ends the
                            // activity.
                            finish();
                        }
                    });
                    AlertDialog deleteAlert = alertBuilder.create();
                    deleteAlert.show();
                }
            } finally {
                // Runs on every path, including the fallback, so the retriever is released once it
                // was created; a failing release is only logged.
                if (retriever != null) {
                    try {
                        retriever.release();
                        Log.i("mRetriever", "mRetriever release()");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Log.i("mRetriever", "mRetriever is null");
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is the one the loved button uses to start Status_Clip_Send. Only a
        // RESULT_OK reply broadcasts the "UNIQUE_FIGHTES" action and closes this sheet; any other
        // result leaves it open.
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                sendBroadcast(new Intent("UNIQUE_FIGHTES"));
                finish();
            }

        }
    }

    /**
     * Dispatches by view id. Move, delete, info and rename open a dialog and leave this activity
     * open, and that dialog's buttons decide whether it closes. Action, title, home and send
     * finish it straight away; loved waits for onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.move_btn:
                showMoveDialog(videoFile.getName(), videoFile.getPath(), videoFile.getFolder());
                break;
            case R.id.del_btn:
                showDeleteDialog(videoFile);
                break;
            case R.id.action_btn:
                // Finishes right after handing the clip to ClipUtils.handleClip, without waiting
                // for any result.
                ClipUtils.handleClip(this, videoFile, attachmentFlag);
                finish();
                break;
            case R.id.title_tv:
                // The new ClipInfo carries only the label, copied into both label and title, not
                // the rest of the clip.
                ClipInfo clipInfo = new ClipInfo();
                clipInfo.setLabel(videoFile.getLabel());
                clipInfo.setTitle(videoFile.getLabel());
                Intent intent = new Intent(this, Assembal_Status__Layer_Instru.class);
                intent.putExtra("UNIQUE_LOCATIONS", clipInfo);
                startActivity(intent);
                finish();
                break;
            case R.id.info_btn:
                showFileInfoDialog(videoFile.getName(), videoFile.getPath());
                break;
            case R.id.home_btn:
                Intent intentHome = new Intent(this, Loved_Status_Sens.class);
                intentHome.putExtra("UNIQUE_LOCATIONS", videoFile);
                // NEW_TASK with CLEAR_TOP brings an existing Loved_Status_Sens instance to the top
                // and removes activities above it, instead of stacking another copy.
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentHome);
                finish();
                break;
            case R.id.loved_btn:
                Intent intentloved = new Intent(this, Status_Clip_Send.class);
                intentloved.putExtra("UNIQUE_LOCATIONS", videoFile);
                // Started for result so that onActivityResult can react to request code 20.
                startActivityForResult(intentloved, 20);
                break;
            case R.id.send_btn:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/*");
                Uri uri = Uri.parse("file:///" + videoFile.getPath());
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser opens only when ClipUtils.canResolveIntent accepts the send intent;
                // otherwise a toast says no app can share it. Either way the sheet then finishes.
                if (ClipUtils.canResolveIntent(this, sharingIntent)) {
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_clip)));
                } else {
                    Toast.makeText(this, R.string.no_share_app, Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case R.id.rename_btn:
                showRenameDialog(videoFile);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bottom gravity is set on the window before the layout is inflated. initViews must follow
        // setContentView because it looks up that layout's views.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_home_loves_final);
        initViews();
    }
}
