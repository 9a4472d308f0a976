/*
 * Shows an exit screen with a three-column grid of promoted apps, taken from the static
 * ExitAppInfo list when it already holds entries and otherwise fetched from the exit endpoint in
 * the background. ExitAppInfo keeps that list for the whole process, so reopening the screen skips
 * the network. Tapping an app opens its store page. Back opens a rating dialog: any smiley opens
 * this app's store page, and its two buttons lead to First_Page_Ads_Activity or Activity_ThankYou.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hsalf.smilerating.SmileRating;
import com.squareup.picasso.Picasso;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;

public class Last_Page_Ads_Activity extends Activity {
    private Context context;


    /**
     * Replaced in initialize by the static ExitAppInfo list, so this field and the cache then
     * refer to the same object.
     */
    ArrayList<ExitAppInfo> exitAds = new ArrayList<>();


    /**
     * Written by loadExitAds. showExitAds decides from list size alone and does not read it.
     */
    int successStatus = 0;
    String baseUrl;

    /**
     * <P>
     * The following elements are for Recyclerview
     * </P>
     */
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.last_page_ads_layout);
        initialize();

    }


    /**
     * Expects {"success":1,"data":[...]}, each entry having app_name, package_name and app_icon.
     * Entries are appended to exitAds, which is already the static cache. Network and JSON
     * failures are ignored, and entries added before an error stay.
     */
    private void loadExitAds() {
        String url = baseUrl + "turning_service_point_exit.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        try {
            List<NameValuePair> params = new ArrayList<>(1);
            params.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            String serverResponse = EntityUtils.toString(entity);
            Log.i("Local_Service : ", "" + serverResponse);
            JSONObject jsonObject = new JSONObject(serverResponse);
            successStatus = jsonObject.getInt("success");
            if (successStatus == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject root = jsonArray.getJSONObject(i);
                    String appName = root.getString("app_name");
                    String packageName = root.getString("package_name");
                    String iconLink = root.getString("app_icon");
                    ExitAppInfo exitAppInfo = new ExitAppInfo();
                    exitAppInfo.setAppName(appName);
                    exitAppInfo.setPackageName(packageName);
                    exitAppInfo.setIconUrl(iconLink);
                    exitAds.add(exitAppInfo);
                    // Stores the same list object again on every entry, so the cache is set even
                    // when initialize assigned a different list.
                    ExitAppInfo.setExitAds(exitAds);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }

    }

    /**
     * Tries the market: scheme first and falls back to the web store URL when no app handles it.
     */
    private void openMarketLink(String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * This method is for initializing all top required components in this Activity
     */
    private void initialize() {
        context = this;
        // The default server base URL is decoded from the Base64 literal.
        byte[] bytes = Base64.decode("aHR0cDovL3NreWltcGV4Lm9yZy90dXJuaW5ncG9pbnQv", 0);
        baseUrl = new String(bytes);
        // The AD_SERVER_URL setting, where set, points the screen at another ad server.
        baseUrl = AppPreferences.getString(this, "AD_SERVER_URL", baseUrl);

        // First opening in a process: the cache is empty, so ExitAdsLoadTask runs. A later opening
        // with N cached apps shows them at once without a request.
        exitAds = ExitAppInfo.getExitAds();
        if (exitAds.size() > 0) {
            showExitAds();
        } else {
            new ExitAdsLoadTask().execute();
        }
    }

    /**
     * This Method shows advertisement of LocalServer
     */
    private void showExitAds() {
        // Reads the static cache again, because after the task it holds what loadExitAds added.
        exitAds = ExitAppInfo.getExitAds();
        boolean hasLocalAds = exitAds.size() > 0;

        if (hasLocalAds) {
            recyclerView = (RecyclerView) findViewById(R.id.adsRecyclerView);

            recyclerView.setHasFixedSize(true);
            // Frozen so the grid takes no layout or scroll updates once filled.
            recyclerView.setLayoutFrozen(true);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            LastAdsAdapter adsAdapter = new LastAdsAdapter(context, exitAds);
            recyclerView.setAdapter(adsAdapter);

            RecyclerClickHelper recyclerClickHelper = RecyclerClickHelper.getOrCreate(recyclerView);
            recyclerClickHelper.setOnItemClickListener(new RecyclerClickHelper.OnItemClickHandler() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View view) {
                    // Indexes the same list the adapter was given, so a tapped position maps to
                    // its app.
                    openMarketLink(exitAds.get(position).getPackageName());
                }
            });

        } else {
            hideExitAds();
        }
    }

    private void hideExitAds() {
    }

    /**
     * Builds a cancellable dialog with a transparent window background from the activity_main
     * layout, and wires its rating bar and two buttons.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_main);
        TextView updateButton = (TextView) dialog.findViewById(R.id.upadeTextView);
        TextView thankyouButton = (TextView) dialog.findViewById(R.id.thankYouTextView);
        final SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.smile_rating);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {

                // All five ratings log their name and then open the same store page.
                switch (smiley) {
                    case SmileRating.BAD:
                        Log.i("Dialog", "Bad");
                        openStorePage();
                        break;
                    case SmileRating.GOOD:
                        Log.i("Dialog", "Good");
                        openStorePage();
                        break;
                    case SmileRating.GREAT:
                        Log.i("Dialog", "Great");
                        openStorePage();
                        break;
                    case SmileRating.OKAY:
                        Log.i("Dialog", "Okay");
                        openStorePage();
                        break;
                    case SmileRating.TERRIBLE:
                        Log.i("Dialog", "Terrible");
                        openStorePage();
                        break;
                }
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the first screen, clearing activities above an existing instance.
                Intent intent = new Intent(Last_Page_Ads_Activity.this, First_Page_Ads_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        thankyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Last_Page_Ads_Activity.this, Activity_ThankYou.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens the web store page for this app's own package.
     */
    public void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; leaving goes through the dialog.
        showExitDialog();
    }

    /**
     * Runs loadExitAds off the main thread, then shows the results on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class ExitAdsLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadExitAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showExitAds();
        }
    }


    /**
     * Model class for exit ads.
     * The static list holds the loaded exit ads.
     */
    public static class ExitAppInfo {

        /**
         * Static, so it outlives each activity instance; because loadExitAds only runs while it is
         * empty, entries are not fetched twice in one process.
         */
        static ArrayList<ExitAppInfo> exitAds = new ArrayList<>(); /// Holds the loaded exit ads

        String packageName = "";
        String iconUrl = "";
        String appName = "";

        static ArrayList<ExitAppInfo> getExitAds() {
            return exitAds;
        }

        static void setExitAds(ArrayList<ExitAppInfo> exitAds) {
            ExitAppInfo.exitAds = exitAds;
        }

        String getIconUrl() {
            return iconUrl;
        }

        public String getAppName() {
            return appName;
        }

        String getPackageName() {
            return packageName;
        }

        void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        void setPackageName(String packageName) {
            this.packageName = packageName;
        }


    }


    /**
     * <P>
     * This is the Recyclerview adapter to show Last Page Ads
     * </P>
     */
    public class LastAdsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        ArrayList<ExitAppInfo> items;

        /**
         * Keeps the caller's list itself rather than a copy.
         */
        LastAdsAdapter(Context context, ArrayList<ExitAppInfo> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final ExitAppInfo exitAppInfo = items.get(position);
            // Picasso loads the icon URL asynchronously into the thumbnail.
            Picasso.get().load(exitAppInfo.getIconUrl()).into(holder.thumbnail);
            holder.title.setText(exitAppInfo.getAppName());
            holder.title.setSelected(true);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_exit_layout, parent, false);
            return new ItemViewHolder(itemView);
        }
    }


}
