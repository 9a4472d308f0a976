/*
 * Search screen that takes a query typed, picked from suggestions or spoken, and shows matching
 * videos in the search_results container. While the user types, the suggestion adapter runs
 * searchVideos against the device's video media store and lists matching titles. The search
 * button, the done key, a picked suggestion and a picked speech phrase all end in performSearch,
 * which reads the text field and swaps in a SearchVideosFragment. The voice button starts speech
 * recognition with request code 10, and onActivityResult lists the recognized phrases in a dialog.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model.SearchVideosFragment;
import unnamed.SuggestionCursorAdapter;

public class VoiceSearchFragment extends BaseFragment {
    private AutoCompleteTextView searchInput;
    private SuggestionCursorAdapter suggestionAdapter;
    private ImageView voiceButton;
    /**
     * Kept as a field so the dialog's list listener can dismiss the dialog it sits in; it is only
     * assigned in onActivityResult.
     */
    private AlertDialog resultsDialog = null;

    /**
     * Uses the search field's window token, so it needs searchInput set by onCreateView and an
     * attached activity.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    private void setupVoiceButton(View view) {
        voiceButton = view.findViewById(R.id.voice_btn);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, VoiceSearchFragment.this.getString(R.string.speech_prompt));
                // The 10 here must match the request code checked in onActivityResult, or the
                // recognized phrases are ignored.
                VoiceSearchFragment.this.startActivityForResult(intent, 10);
            }
        });
    }

    /**
     * Takes whatever text the field holds, including an empty string, hides the keyboard and hands
     * the text to a new results fragment.
     */
    private void performSearch() {
        Log.i("performSearch() ", "performSearch() ");
        String keywords = this.searchInput.getText().toString();
        hideKeyboard();
        replaceFragment(SearchVideosFragment.newInstance(keywords));
    }

    @Override
    protected void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.search_results, fragment);
            ft.commit();
        }
    }

    /**
     * Example: typing cat queries with title LIKE '%cat%', so titles containing cat anywhere
     * match; a % or _ typed by the user also acts as a wildcard. The _id column is included
     * because a cursor adapter needs it, alongside title and file path.
     */
    public Cursor searchVideos(CharSequence keyword) {
        String selection = "title LIKE ? ";
        String[] selectionArgs = {"%" + keyword + "%"};
        String[] projection = {"_id", "title", "_data"};
      return getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful recognition is handled; cancelled or failed requests are ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The recognizer returns candidate phrases ordered by confidence; a missing or empty
            // list only shows a toast.
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches == null || matches.size() <= 0) {
                Toast.makeText(getActivity(), R.string.no_results, Toast.LENGTH_SHORT).show();
                return;
            }
            FragmentActivity act = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            // A ListView built in code lists the phrases, so the dialog needs no layout resource.
            ListView lv = new ListView(act);
            lv.setAdapter(new ArrayAdapter(act, android.R.layout.simple_list_item_1, matches));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The field is filled first because performSearch reads its query from the
                    // field rather than taking an argument.
                    searchInput.setText((String) parent.getItemAtPosition(position));
                    VoiceSearchFragment.this.performSearch();
                    VoiceSearchFragment.this.resultsDialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            // Stored before showing so the list's item listener above can reach and dismiss it.
            resultsDialog = builder.create();
            resultsDialog.setView(lv);
            resultsDialog.show();
            Log.i("UNIQUE_VOICE", matches.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        view.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceSearchFragment.this.performSearch();
            }
        });
        this.searchInput = view.findViewById(R.id.search_field);
        // Starts with no cursor; the filter query provider below supplies a fresh one each time
        // the typed text changes, and the title column is shown in the suggestion_text view.
        this.suggestionAdapter = new SuggestionCursorAdapter(getActivity(), null, new String[]{"title"}, new int[]{R.id.suggestion_text});
        this.suggestionAdapter.setDropDownViewResource(R.layout.search_suggestion_item);
        this.searchInput.setAdapter(this.suggestionAdapter);
        // Picking a suggestion searches at once; by then the converter below has already written
        // the picked title into the field.
        this.searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VoiceSearchFragment.this.performSearch();
            }
        });
        this.suggestionAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return VoiceSearchFragment.this.searchVideos(constraint);
            }
        });
        this.suggestionAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                // Decides the text put into the field when a suggestion is picked, here the
                // video's title.
                return cursor.getString(cursor.getColumnIndex("title"));
            }
        });
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the "done" IME action triggers a search; other actions fall through to
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                VoiceSearchFragment.this.performSearch();
                return true;
            }
        });
        setupVoiceButton(view);
        return view;
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        // Closes the last suggestion cursor.
        this.suggestionAdapter.changeCursor(null);
        super.onDestroy();
    }
}
