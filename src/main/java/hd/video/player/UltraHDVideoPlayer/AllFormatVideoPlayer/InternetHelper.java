/*
 * Checks whether mobile or Wi-Fi connectivity is up, and shows a dialog asking the user to turn
 * the connection on. The check is static and stands alone. The dialog goes through a single lazily
 * created instance, so a caller that gets false from isInternetOn can show it via
 * getInstance().alert.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

public class InternetHelper {

    private static InternetHelper instance;

    /**
     * Creates the instance on the first call and returns that same one afterward.
     */
    public static InternetHelper getInstance() {
        if (instance == null) {
            instance = new InternetHelper();
        }
        return instance;
    }

    /**
     * Returns true when mobile or Wi-Fi is connected or still connecting. Every
     * other combination of states, or a type the device lacks, returns false.
     */
    public static boolean isInternetOn(Context context) {
        ConnectivityManager conManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Wi-Fi and mobile are checked independently, e.g. Wi-Fi CONNECTED with mobile
        // DISCONNECTED still returns true because this branch is tested first.
        if ((stateOf(conManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED) || (stateOf(conManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING) || (stateOf(conManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING) || (stateOf(conManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {
            return true;
        } else if ((stateOf(conManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED) || (stateOf(conManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }

    /** A network type the device lacks, such as mobile on a Wi-Fi-only tablet, has no info. */
    private static NetworkInfo.State stateOf(ConnectivityManager conManager, int type) {
        NetworkInfo info = conManager.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    public void alert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setIcon(R.drawable.dialog_icon);
        // With cancel disabled, Back and outside taps do not dismiss the dialog; only OK closes
        // it, and nothing rechecks the connection afterward.
        builder.setCancelable(false);
        builder.setMessage("It looks like your Internet connection is off. Please turn it on and try again");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
