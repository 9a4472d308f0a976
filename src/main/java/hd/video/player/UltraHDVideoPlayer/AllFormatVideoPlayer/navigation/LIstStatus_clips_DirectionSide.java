/*
 * Options screen for one video clip passed in the UNIQUE_LOCATIONS extra. onCreate inflates the
 * layout, initViews reads the extras and wires seven option rows, and then storage and camera
 * permissions are requested if they are missing. Each row opens another activity, shows a dialog
 * built here or in the helper listeners, or shares the file, and many of these paths finish the
 * activity once the action starts. The clip, the loved flag and labels are read once in initViews
 * and shared by every handler; DeleteTask and RenameWorker reach labels through the
 * package-private field. Favourite state is tested through both the loved extra and
 * One_Status_to_Another.containsItem.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickActionManager;

public class LIstStatus_clips_DirectionSide extends Activity {
    /**
     * Both are set to this in onCreate after initViews. They are used by the permission helpers
     * and the permission-result toasts.
     */
    private Context context;
    private Activity activity;
    /**
     * Must match the case in onRequestPermissionsResult so the answer to requestPermissions is
     * recognised.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Clip from the UNIQUE_LOCATIONS extra; every option handler acts on it.
     */
    private ClipInfo clipInfo;
    /**
     * Loved flag from the UNIQUE_LOVED extra, false when absent. It is read once and never
     * updated, so the favourite checks also consult One_Status_to_Another.
     */
    private Boolean loved;
    ImageView favoriteIcon;
    /**
     * Labels string from the UNIQUE_LABLES extra, null when absent. It is package-private so
     * DeleteTask and RenameWorker can pass it to ClipFileManager.
     */
    String labels;
    LinearLayout favoriteLayout, sendLayout, editLayout, infoLayout,shareLayout,renameLayout,deleteLayout;
    /**
     * Prefix for the favourite-removal message, loaded from R.string.delete_try_again in
     * initViews, so showDeleteDialog depends on initViews having run.
     */
    private String deleteLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_or_more_video_file_option);
        // initViews must follow setContentView because it looks up the views it wires. It does not
        // use the context or activity fields, which are assigned only afterwards.
        initViews();
        this.context = this;
        this.activity = this;
        // The permission check runs only above API level 21; on lower levels nothing is requested.
        if(Build.VERSION.SDK_INT > 21) {
            if (!hasPermissions()) {
                requestPermissions();
            }
        }
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    private boolean hasPermissions() {
        int storageResult = ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA);

        // Returns true only when both permissions are granted, so a missing one is requested.
        if (storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                // Grant results follow the order of the request array, so index 0 is storage and
                // index 1 is camera. Both must be granted for the success toast, and either
                // outcome only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(context, "Permission Granted.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows a rename dialog prefilled with the clip's current name, with the cursor after it. OK
     * is handled by RenameClickListener, which gets this activity, the EditText and the clip.
     */
    private void showRenameDialog(ClipInfo file) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rename_file, null);
        EditText et = (EditText) dialogView.findViewById(R.id.title);
        // If getName returns null, length() throws; the catch swallows it and the dialog still
        // opens.
        try {
            String fileName = file.getName();
            et.setText(fileName);
            et.setSelection(fileName.length());
        } catch (Exception e) {
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.rename);
        builder.setPositiveButton(R.string.action_ok, new RenameClickListener(this, et, file));
        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setView(dialogView);
        builder.show();
    }

    /**
     * Favourite-removal dialog reached from the favourite row. The message is deleteLabel, the
     * title and " ?", and OK goes to DeleteClickListener, which finishes the activity.
     */
    private void showDeleteDialog(ClipInfo file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete);
        builder.setMessage(this.deleteLabel + file.getTitle() + " ?");
        builder.setPositiveButton(R.string.action_ok, new DeleteClickListener(this, file));
        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is the one used when the send row opens Status_Clip_Send. On RESULT_OK
        // the UNIQUE_FIGHTES broadcast is sent and this screen closes; any other result leaves it
        // open.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            sendBroadcast(new Intent("UNIQUE_FIGHTES"));
            finish();
        }
    }

    /**
     * Reads the launch extras, binds the option rows and sets the favourite icon. It requires the
     * UNIQUE_LOCATIONS extra, since clipInfo is dereferenced without a null check.
     */
    private void initViews() {
        // load() is called before containsItem is used for the icon and for the favourite click.
        One_Status_to_Another.getInstance().load();
        Intent intent = getIntent();
        this.deleteLabel = getString(R.string.delete_try_again);
        this.clipInfo = intent.getParcelableExtra("UNIQUE_LOCATIONS");
        this.loved = intent.getBooleanExtra("UNIQUE_LOVED", false);
        intent.getBooleanExtra("last_clipes_fmloutes",false);
        intent.getBooleanExtra("UNIQUE_ATTACHMENT_FINAL_WIEWS",false);
        this.labels = intent.getStringExtra("UNIQUE_LABLES");
        this.favoriteLayout = (LinearLayout) findViewById(R.id.favorite_layout);
        this.sendLayout = (LinearLayout) findViewById(R.id.send_direct);
        this.editLayout = (LinearLayout) findViewById(R.id.edit_layer);
        this.infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        this.shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        this.renameLayout = (LinearLayout) findViewById(R.id.rename_Linear);
        this.deleteLayout = (LinearLayout) findViewById(R.id.delete_Layout);
        this.favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
        this.clipInfo.getPath();
        // The filled icon shows when either the extra says loved or the clip is found in
        // One_Status_to_Another.
        if (this.loved || One_Status_to_Another.getInstance().containsItem(this.clipInfo)) {
            this.favoriteIcon.setImageResource(R.drawable.ic_favorite);
        } else {
            this.favoriteIcon.setImageResource(R.drawable.ic_favorite_);
        }
        this.favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickActionManager.getInstance().perform(LIstStatus_clips_DirectionSide.this, new ClickActionManager.Callback() {
                    @Override
                    public void onComplete() {
                        // The check is repeated at click time instead of reusing the icon state,
                        // so a change in One_Status_to_Another since initViews is seen. An
                        // existing favourite leads to the removal dialog.
                        if (loved || One_Status_to_Another.getInstance().containsItem(clipInfo)) {
                            showDeleteDialog(clipInfo);
                            return;
                        }
                        // Not yet a favourite: opens Loved_Status_Sens with the clip in a new
                        // task, clearing activities above it, and closes this screen.
                        startActivity(new Intent(LIstStatus_clips_DirectionSide.this, Loved_Status_Sens.class).putExtra("UNIQUE_LOCATIONS", clipInfo).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
            }
        });
        this.sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for a result with request code 20, which onActivityResult handles.
                startActivityForResult(new Intent(LIstStatus_clips_DirectionSide.this, Status_Clip_Send.class).putExtra("UNIQUE_LOCATIONS", clipInfo), 20);
            }
        });
        this.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer screen gets a fresh ClipInfo, not the original clip. Both its path and
                // source path are the clip's source path, and its type is set to acmeapps.
                ClipInfo layerInfo = new ClipInfo();
                layerInfo.setSourcePath(clipInfo.getSourcePath());
                layerInfo.setPath(clipInfo.getSourcePath());
                layerInfo.setType("acmeapps");
                startActivity(new Intent(LIstStatus_clips_DirectionSide.this, Assembal_Status__Layer_Instru.class).putExtra("UNIQUE_LOCATIONS", layerInfo));
                finish();
            }
        });
        this.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileInfo(clipInfo.getTitle(), clipInfo.getPath());
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + clipInfo.getPath()));
                // The chooser opens only if ClipUtils.canHandleIntent reports a handler; otherwise
                // a toast is shown. The screen closes in both cases.
                if (ClipUtils.canHandleIntent(LIstStatus_clips_DirectionSide.this, shareIntent)) {
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
                } else {
                    Toast.makeText(LIstStatus_clips_DirectionSide.this, R.string.not_share_files, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
        this.renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog(clipInfo);
            }
        });
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes title, path and folder; showDeleteFileDialog reads the id from the
                // clipInfo field itself.
                showDeleteFileDialog(clipInfo.getTitle(), clipInfo.getPath(), clipInfo.getFolder());
            }
        });
    }

    protected void showDeleteFileDialog(final String name, final String path, final String folder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.delete_file) + " ";
        final Activity self = this;
        builder.setTitle(message);
        // The title is the delete_file text plus a space. The message adds the name, " ?", a line
        // break and the full path.
        builder.setMessage(message + name + " ?\n" + path);
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // ClipFileManager.deleteVideoFile gets the clip id and the path. On true the
                    // screen closes; false or any exception shows error_delete_file and keeps the
                    // screen open.
                    if (ClipFileManager.deleteVideoFile(self, clipInfo.getId(), path)) {
                        finish();
                    } else {
                        Toast.makeText(self, R.string.error_delete_file, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(self, R.string.error_delete_file, Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Builds an HTML info dialog for the file at path; an empty or null path shows nothing. It
     * first tries MediaMetadataRetriever for width, height and duration. If anything in that block
     * throws, the catch appends size, permission flags, modification time and path to message and
     * shows that dialog instead.
     */
    protected void showFileInfo(String name, String path) {
        if (!TextUtils.isEmpty(path)) {
            StringBuilder message = new StringBuilder();
            // Creating a File does not touch the disk, so a missing file fails only when the
            // stream opens below.
            File file = new File(path);
            String absolutePath = file.getAbsolutePath();
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    // The retriever reads from the stream's file descriptor. The inner finally
                    // closes the stream right after setDataSource, whether or not that call
                    // succeeded.
                    retriever.setDataSource(inputStream.getFD());
                } finally {
                    inputStream.close();
                }
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // Width and height rows are added only when the retriever returns a non-empty
                // value.
                if (!TextUtils.isEmpty(width)) {
                    message.append(ClipUtils.getLabel(this, R.string.info_width));
                    message.append(": ");
                    message.append(width);
                    // Rows are separated by <br> because the message is rendered with
                    // Html.fromHtml.
                    message.append("<br>");
                }
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (!TextUtils.isEmpty(height)) {
                    message.append(ClipUtils.getLabel(this, R.string.info_height));
                    message.append(": ");
                    message.append(height);
                    message.append("<br>");
                }
                try {
                    // Duration comes in milliseconds and is cut to whole seconds: "125400" gives
                    // 125 for formatDuration. A missing value makes Integer.valueOf throw a
                    // NumberFormatException, and only this row is skipped.
                    int duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    message.append(ClipUtils.getLabel(this, R.string.info_duration));
                    message.append(": ");
                    message.append(ClipUtils.formatDuration(duration / 1000));
                    message.append("<br>");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // File.length() returns 0 for a missing file instead of throwing.
                    String videoSize = ClipUtils.formatSize(file.length());
                    message.append(ClipUtils.getLabel(this, R.string.info_size));
                    message.append(": ");
                    message.append(videoSize);
                    message.append("<br>");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // canRead, canWrite and canExecute are checked for this process, and each is shown
                // as the yes or no string.
                String readable = file.canRead() ? getString(R.string.yes) : getString(R.string.no);
                message.append(ClipUtils.getLabel(this, R.string.info_runtime_permissions));
                message.append(": ");
                message.append(readable);
                message.append("<br>");
                String writable = file.canWrite() ? getString(R.string.yes) : getString(R.string.no);
                message.append(ClipUtils.getLabel(this, R.string.info_write_permissions));
                message.append(": ");
                message.append(writable);
                message.append("<br>");
                String executable = file.canExecute() ? getString(R.string.yes) : getString(R.string.no);
                message.append(ClipUtils.getLabel(this, R.string.info_read_permissions));
                message.append(": ");
                message.append(executable);
                message.append("<br>");
                Date lastModified = new Date(file.lastModified());
                // The pattern gives day, short month name, four-digit year and 24-hour time in
                // brackets, in the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                message.append(ClipUtils.getLabel(this, R.string.info_last_modified));
                message.append(": ");
                message.append(sdf.format(lastModified));
                message.append("<br>");
                if (!TextUtils.isEmpty(absolutePath)) {
                    message.append(ClipUtils.getLabel(this, R.string.info_folder_name));
                    message.append(": ");
                    message.append(absolutePath);
                    message.append("<br>");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Concatenating with "" turns the name into a String, so a null name shows as the
                // text null.
                builder.setTitle("" + name);
                builder.setMessage(Html.fromHtml(message.toString()));
                // In this dialog Close also finishes the activity; the fallback dialog below only
                // dismisses.
                builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e3) {
                e3.printStackTrace();
                // Metadata could not be read: show the plain file details instead
                try {
                    String videoSize = ClipUtils.formatSize(file.length());
                    message.append(ClipUtils.getLabel(this, R.string.info_size));
                    message.append(": ");
                    message.append(videoSize);
                    message.append("<br>");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                String readable = file.canRead() ? getString(R.string.yes) : getString(R.string.no);
                message.append(ClipUtils.getLabel(this, R.string.info_runtime_permissions));
                message.append(": ");
                message.append(readable);
                message.append("<br>");
                String writable = file.canWrite() ? getString(R.string.yes) : getString(R.string.no);
                message.append(ClipUtils.getLabel(this, R.string.info_write_permissions));
                message.append(": ");
                message.append(writable);
                message.append("<br>");
                String executable = file.canExecute() ? getString(R.string.yes) : getString(R.string.no);
                message.append(ClipUtils.getLabel(this, R.string.info_read_permissions));
                message.append(": ");
                message.append(executable);
                message.append("<br>");
                Date lastModified = new Date(file.lastModified());
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                message.append(ClipUtils.getLabel(this, R.string.info_last_modified));
                message.append(": ");
                message.append(sdf.format(lastModified));
                message.append("<br>");
                if (!TextUtils.isEmpty(absolutePath)) {
                    message.append(ClipUtils.getLabel(this, R.string.info_folder_name));
                    message.append(": ");
                    message.append(absolutePath);
                    message.append("<br>");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("" + name);
                builder.setMessage(Html.fromHtml(message.toString()));
                builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                        Log.i("mRetriever", "mRetriever release()");
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else {
                    Log.i("mRetriever", "mRetriever is null");
                }
            }
        }
    }
}
