/*
 * Settings screen built on the framework preference API. The activity styles its action bar and
 * hosts SettingsFragment, which inflates the preference XML and copies each changed value into the
 * matching static field of AppSettings. Changes to the layout, sleep-mode or portrait-mode entries
 * set the static settingsChanged flag, and onDestroy then calls ClipUtils.refreshClips. The
 * fragment also wires the share, rate and privacy-policy entries to outgoing intents, and the home
 * button closes the screen.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.other;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;

import unnamed.AppLinks;

public class Assembla_Status_Video_Download extends PreferenceActivity {

    /**
     * Static so the listeners inside the static SettingsFragment can set it; only the layout,
     * sleep-mode and portrait-mode listeners do.
     */
    private static boolean settingsChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                // Looks up the platform's own action bar title view by resource name. If the
                // lookup fails, setTextColor throws, and the empty catch then skips only the text
                // color, because the background is already set.
                int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
                TextView titleView = findViewById(titleId);
                // change ActionBar color just if an ActionBar is available
                Drawable colorDrawable = new ColorDrawable(0xFFF2F2F2);
                actionBar.setBackgroundDrawable(colorDrawable);
                titleView.setTextColor(Color.BLACK);
            } catch (Exception e) {
            }
        }


        super.onCreate(savedInstanceState);
        // android.R.id.content is the activity's root content area, so the fragment fills the
        // screen. replace rather than add swaps out a fragment restored after recreation instead
        // of stacking a second one.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clips are refreshed only when one of the tracked settings changed while this screen was
        // open.
        if (settingsChanged) {
            ClipUtils.refreshClips(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static nested class, so the framework can re-create it without an outer activity instance.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The XML must define every key looked up below; findPreference returns null for a
            // missing key, and the casts and calls would then throw.
            addPreferencesFromResource(R.xml.sittings);

            final String[] layoutNames = getResources().getStringArray(R.array.layouts);
            final ListPreference layoutPreference = (ListPreference) findPreference("layout");
            // The ListPreference stores its value as a numeric string used as an index into the
            // layouts array. For example, a stored "2" shows layoutNames[2]. A non-numeric or
            // out-of-range value throws here.
            layoutPreference.setSummary(layoutNames[Integer.valueOf(layoutPreference.getValue())]);

            layoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is the selected entry value as a string. The summary is updated by
                    // hand, because a ListPreference summary does not follow the value by itself.
                    Integer index = Integer.valueOf(newValue.toString());
                    settingsChanged = true;
                    AppSettings.layoutIndex = index;
                    layoutPreference.setSummary(layoutNames[index]);

                    // Returning true lets the preference persist the new value.
                    return true;
                }
            });

            CheckBoxPreference sleepModeOffPreference = (CheckBoxPreference) findPreference("sleep_mode_off");
            sleepModeOffPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new checkbox state arrives as a Boolean. It is compared with the static
                    // copy, not the stored preference, to decide whether a refresh is needed.
                    boolean newSleepModeOff = (boolean) newValue;
                    if (AppSettings.sleepModeOff != newSleepModeOff) {
                        settingsChanged = true;
                    }
                    AppSettings.sleepModeOff = newSleepModeOff;
                    return true;
                }
            });

            CheckBoxPreference switchToNextVideoPreference = (CheckBoxPreference) findPreference("switch_to_next_video");
            switchToNextVideoPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Unlike the sleep and portrait entries, this one does not set
                    // settingsChanged, so toggling it causes no refresh on exit.
                    AppSettings.switchToNextVideo = (boolean) newValue;
                    return true;
                }
            });

            CheckBoxPreference portraitModeOffPreference = (CheckBoxPreference) findPreference("portrait_mode_off");
            portraitModeOffPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean newPortraitModeOff = (boolean) newValue;
                    if (AppSettings.portraitModeOff != newPortraitModeOff) {
                        settingsChanged = true;
                    }
                    AppSettings.portraitModeOff = newPortraitModeOff;
                    return true;
                }
            });


            CheckBoxPreference mainVideoViewerPreference = (CheckBoxPreference) findPreference("main_video_viewer");
            mainVideoViewerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    AppSettings.mainVideoViewer = (boolean) newValue;
                    return true;
                }
            });
            Spannable summary = new SpannableString(getString(R.string.video_viewer_summary));
            // The span covers the whole summary text, from index 0 to its length.
            summary.setSpan(new ForegroundColorSpan(Color.WHITE), 0, summary.length(), 0);
            mainVideoViewerPreference.setSummary(summary);

            findPreference("share_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_msg_subject));
                    // The shared text is a store listing URL built from this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=" + getContext().getPackageName());
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_msg_caption)));
                    // Returning false does not report the click as handled; the chooser has
                    // already been started.
                    return false;
                }
            });

            findPreference("rate_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String url = "https://market.android.com/details?id=" + getContext().getPackageName();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                    return false;
                }
            });

            findPreference("Privacy_police").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Opens the privacy policy URL in whatever app handles ACTION_VIEW for it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.PRIVACY_POLICY_URL));
                    startActivity(browserIntent);
                    return false;
                }
            });
        }

    }

}
