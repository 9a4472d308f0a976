/*
 * Shows a start screen that pairs a Google Mobile Ads native ad with a three-column grid of
 * promoted apps fetched from a server, and moves on to Press_To_Open_HdVideo when the arrow is
 * tapped. onCreate calls initialize, which starts the native ad load, builds the server base URL,
 * registers a receiver that closes the screen, and starts the background tasks. LocalAdsTask fills
 * and shows one list, then starts ServiceAdsTask, whose list takes over the same grid; both
 * loaders write the shared successStatus field that showAds reads. AppCountTask posts the package
 * name only on the first launch recorded in shared preferences. Back opens Last_Page_Ads_Activity.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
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

public class First_Page_Ads_Activity extends AppCompatActivity {

    /**
     * Set in initialize; the network helpers and click handlers read it, so initialize must run
     * before any task starts.
     */
    private Context appContext;
    private ExitReceiver exitReceiver;

    /**
     * Filled on a background thread by loadLocalAds, then read on the main thread in
     * LocalAdsTask.onPostExecute after loading has finished.
     */
    ArrayList<AppInfo> localAds = new ArrayList<>();
    ArrayList<AppInfo> serviceAds = new ArrayList<>();


    /**
     * Shared by both loaders: each overwrites it with the server's "success" value, so showAds
     * sees the result of the load that ran just before it.
     */
    int successStatus = 0;
    /**
     * Must end with the path separator, because endpoint names are appended directly, as in
     * baseUrl + "turning_service_point.php".
     */
    String baseUrl;

    /**
     * RecyclerView
     */
    RecyclerView adsRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page_ads_layout);

        initialize();
        // An empty default means the dialog appears only when the stored value is exactly "0".
        String updateStatus = AppPreferences.getString(this, "APP_IS_ACTIVE", "");
        if (updateStatus.equals("0")) {
            showUpdateDialog();
        }
        ImageView nextImageView = (ImageView) findViewById(R.id.rightNextArrow);
        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openapp = new Intent(appContext, Press_To_Open_HdVideo.class);
                // CLEAR_TOP reuses an existing Press_To_Open_HdVideo instance and removes the
                // activities above it, instead of stacking a new copy.
                openapp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openapp);
            }
        });
    }

    /**
     * Returns the flag's previous value and sets it if it was unset, so it yields false exactly
     * once until app data is cleared. Example: first launch reads false, writes true, returns
     * false; every later launch returns true.
     */
    private boolean checkAndMarkInstall() {
        boolean appInstalled;
        SharedPreferences sp = appContext.getSharedPreferences(appContext.getPackageName(),
                Context.MODE_PRIVATE);
        appInstalled = sp.getBoolean("install_pref_infius", false);
        if (!appInstalled) {
            sp.edit().putBoolean("install_pref_infius", true).apply();
        }
        return appInstalled;
    }

    /**
     * Runs only inside AppCountTask, off the main thread. Protocol and I/O failures are swallowed,
     * and since the install flag is already set, the count is not sent again.
     */
    private void sendAppCount() {

        String url = baseUrl + "turning_app_count_point.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            String serverResponse = EntityUtils.toString(entity);
            Log.i("Response : ", "" + serverResponse);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }

    }


    /**
     * Expects a body like {"success":1,"data":[{"app_name","package_name","app_icon"}]}. Any other
     * success value leaves serviceAds unchanged. A JSON error partway through keeps the entries
     * already added.
     */
    private void loadServiceAds() {
        String url = baseUrl + "turning_service_point.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        try {
            // The initial capacity is only a sizing hint; the list holds one pair.
            List<NameValuePair> params = new ArrayList<>(4);
            params.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            String serverResponse = EntityUtils.toString(entity);
            Log.i("Response : ", "" + serverResponse);
            JSONObject jsonObject = new JSONObject(serverResponse);
            // Overwrites the value left by loadLocalAds, which showAds(serviceAds) then reads.
            successStatus = jsonObject.getInt("success");
            if (successStatus == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject root = jsonArray.getJSONObject(i);
                    String appName = root.getString("app_name");
                    String packageName = root.getString("package_name");
                    String iconLink = root.getString("app_icon");
                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppName(appName);
                    appInfo.setPackageName(packageName);
                    appInfo.setIconUrl(iconLink);
                    serviceAds.add(appInfo);
                    // Called once per entry with the whole list built so far.
                    AppInfo.registerServiceAds(serviceAds);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }

    }

    /**
     * Posts the same request to the same endpoint as loadServiceAds and parses it the same way,
     * but appends to localAds.
     */
    private void loadLocalAds() {

        String url = baseUrl + "turning_service_point.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        try {
            List<NameValuePair> params = new ArrayList<>(3);
            params.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            String serverResponse = EntityUtils.toString(entity);
            Log.i("LocalAds : ", "" + serverResponse);
            JSONObject jsonObject = new JSONObject(serverResponse);
            successStatus = jsonObject.getInt("success");
            if (successStatus == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject root = jsonArray.getJSONObject(i);
                    String appName = root.getString("app_name");
                    String packageName = root.getString("package_name");
                    String iconLink = root.getString("app_icon");
                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppName(appName);
                    appInfo.setPackageName(packageName);
                    appInfo.setIconUrl(iconLink);
                    localAds.add(appInfo);
                    AppInfo.registerLocalAds(localAds);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }

    }


    /**
     * Tries the Play Store app's market: scheme first; if no activity handles it, retries with the
     * web URL for the same package.
     */
    private void openMarketLink(String appName, String packageName) {
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    /**
     * Copies each asset of a loaded native ad into its view in adView. Optional assets hide their
     * view when the ad does not supply them.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // With video content, the MediaView shows the ad and the image view is removed. Otherwise
        // the first image asset fills the image view and the MediaView is removed.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Registers each asset view with the ad view, so the SDK knows which child shows which
        // asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE, which frees its space. The optional fields below use
        // INVISIBLE, which keeps their space so the layout does not shift.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(
                    nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the ad is bound to a fully
        // populated view.
        adView.setNativeAd(nativeAd);

        // Reads the controller again and attaches the callbacks only when the ad has video.
        vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();

                }
            });
        }
    }

    /**
     * This method is for initializing all parts which is required
     */
    private void initialize() {

        // Assigned first, because the tasks started below use it.
        appContext = this;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.nativeContainer);

        // The native ad load does not depend on baseUrl or the tasks, so it starts straight away.
        loadNativeAd(linearLayout);

        // The default server base URL is decoded from the Base64 literal with default flags.
        byte[] bytes = Base64.decode("aHR0cDovL3NreWltcGV4Lm9yZy90dXJuaW5ncG9pbnQv", 0);
        baseUrl = new String(bytes);
        // The AD_SERVER_URL setting, where set, points the screen at another ad server.
        baseUrl = AppPreferences.getString(this, "AD_SERVER_URL", baseUrl);

        // Paired with unregisterReceiver in onDestroy; the filter admits only ACTION_CLOSE.
        IntentFilter intentFilter = new IntentFilter(ExitReceiver.ACTION_CLOSE);
        exitReceiver = new ExitReceiver();
        registerReceiver(exitReceiver, intentFilter);

        // Only on the first recorded launch is the app count posted.
        boolean status = checkAndMarkInstall();
        if (!status) {
            new AppCountTask().execute();
        }

        // Only the local load starts here; ServiceAdsTask is chained from its onPostExecute.
        new LocalAdsTask().execute();

    }

    /**
     * This Method shows advertisement of local server; the service ads, loaded next, take their
     * place in the same grid
     */
    private void showAds(final ArrayList<AppInfo> ads) {

        // Needs the last load to report success 1 and a non-empty list. Example: local returns
        // success 1 with 3 apps, so the grid shows 3; service then returns success 0, hideAds
        // runs, and the grid keeps the 3 local apps.
        boolean hasLocalAds = (successStatus == 1 && ads.size() > 0);

        if (hasLocalAds) {
            // The grid layout is inflated only on the first successful call; a later call reuses
            // the same RecyclerView and swaps in a new adapter.
            if (adsRecyclerView == null) {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout);
                LayoutInflater layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.connect_with_recycler, null);
                relativeLayout.addView(view);

                adsRecyclerView = (RecyclerView) view.findViewById(R.id.adsRecyclerView);
            }

            adsRecyclerView.setHasFixedSize(true);
            // Frozen so the grid takes no layout or scroll updates after it is set up.
            adsRecyclerView.setLayoutFrozen(true);

            // Three columns, filled row by row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            adsRecyclerView.setLayoutManager(gridLayoutManager);
            FirstAdsAdapter adsAdapter = new FirstAdsAdapter(appContext, ads);
            adsRecyclerView.setAdapter(adsAdapter);

            // The click handler indexes the same ads list the adapter shows, so positions match.
            RecyclerClickHelper recyclerClickHelper = RecyclerClickHelper.getOrCreate(adsRecyclerView);
            recyclerClickHelper.setOnItemClickListener(new RecyclerClickHelper.OnItemClickHandler() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View view) {
                    openMarketLink(ads.get(position).getAppName(), ads.get(position).getPackageName());
                }
            });

        } else {
            hideAds();
        }

    }

    /**
     * Shows a dialog that cannot be cancelled and has only an Update button. The button opens the
     * store page for APP_NEW_PACKAGE and finishes this screen.
     */
    private void showUpdateDialog() {

        String updateMessage = AppPreferences.getString(getApplicationContext(), "APP_UPDATE_MASSAGE", "");
        final String packageName = AppPreferences.getString(getApplicationContext(), "APP_NEW_PACKAGE", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The stored update message is shown as the dialog title.
        builder.setTitle(updateMessage);

        // add a button
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });


        builder.setCancelable(false);
        builder.show();
    }

    private void hideAds() {

    }

    /**
     * Finishes this activity when it receives ACTION_CLOSE; being an inner class, it can call
     * finish directly.
     */
    class ExitReceiver extends BroadcastReceiver {

        public static final String ACTION_CLOSE = "ACTION_CLOSE";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Exit_Receiver", "Exit_Receiver");
            // Compares the action against ACTION_CLOSE before finishing.
            if (intent.getAction().equals(ACTION_CLOSE))
                finish();
        }

    }

    /**
     * Builds an AdLoader for the unit id stored under NATIVE_ADS. A loaded ad is inflated into its
     * layout and replaces the container's contents. The listener shows or hides R.id.top depending
     * on the outcome.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        String nativeAdUnitId = AppPreferences.getString(this, "NATIVE_ADS", "");
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Show the ad.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.admob_faceboook_native_activity, null);
                populateNativeAd(nativeAd, adView);
                // Cleared first, so a later ad replaces the current one instead of stacking below
                // it.
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
            }
        });
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build();
        builder.withNativeAdOptions(nativeAdOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure, the whole top area is hidden so no empty ad slot stays on screen.
                findViewById(R.id.top).setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                findViewById(R.id.top).setVisibility(View.VISIBLE);
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it opens the exit screen on top with CLEAR_TOP.
        Intent intent = new Intent(appContext, Last_Page_Ads_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initialize.
        unregisterReceiver(exitReceiver);
    }


    /**
     * Fetches serviceAds off the main thread, then shows them on the main thread in place of the
     * local list.
     */
    @SuppressLint("StaticFieldLeak")
    private class ServiceAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadServiceAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showAds(serviceAds);
        }
    }

    /**
     * Fetches localAds off the main thread, shows them, and only then starts the service load.
     */
    @SuppressLint("StaticFieldLeak")
    private class LocalAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadLocalAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showAds(localAds);
            // Starting here ensures the service results always arrive after the local ones, so
            // they take over the grid.
            new ServiceAdsTask().execute();
        }
    }


    /**
     * Posts the app count once in the background and does nothing when it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private class AppCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendAppCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * <P>
     * Holds the name, package name and icon URL of an advertised application.
     * </P>
     */
    public static class AppInfo {

        /**
         * Empty-string defaults keep the getters from returning null for fields the loader never
         * set.
         */
        String packageName = "";
        String iconUrl = "";
        String appName = "";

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

        static void registerLocalAds(ArrayList<AppInfo> m) {
        }

        static void registerServiceAds(ArrayList<AppInfo> m) {
        }

    }


    /**
     * <P>
     * This is the Recyclerview adapter to show First Page Ads
     * </P>
     */
    public class FirstAdsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        /**
         * Holds the caller's list itself, not a copy, so later changes to that list show up on the
         * next bind.
         */
        ArrayList<AppInfo> items;

        FirstAdsAdapter(Context context, ArrayList<AppInfo> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final AppInfo appInfo = items.get(position);
            // Picasso fetches the icon from its URL asynchronously and fills the thumbnail when it
            // arrives.
            Picasso.get().load(appInfo.getIconUrl()).into(holder.thumbnail);
            holder.title.setText(appInfo.getAppName());
            // If the item layout uses marquee ellipsizing, selecting the title is what starts it
            // scrolling.
            holder.title.setSelected(true);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_iconlayout, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

}
