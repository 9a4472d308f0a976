/*
 * Robolectric tests of the main screen's search, each starting from the search field that
 * openSearch opens. Typed text lists the matching titles and also backs a suggestion adapter.
 * Voice recognition results go through a pick dialog into the field and the search, and an empty
 * voice result shows a toast. A touch released at the right edge of either of two fields clears
 * that field. voiceResult fakes the recognizer's reply, and touch builds the motion events.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Press_To_Open_HdVideo;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity.Status_Maker_Saver;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {
    /**
     * Set again by openSearch before each test, so no test sees another test's screen or field.
     */
    private Press_To_Open_HdVideo main;
    private AutoCompleteTextView field;

    @Before
    public void openSearch() {
        main = open(Press_To_Open_HdVideo.class, new Intent(context, Press_To_Open_HdVideo.class));
        main.findViewById(R.id.btn_search).performClick();
        // The field is not there right after the click, so the main looper is run until it
        // appears; Host.idleUntil fails after ten seconds.
        Host.idleUntil(() -> main.findViewById(R.id.search_field) != null);
        field = main.findViewById(R.id.search_field);
    }

    /**
     * Clicks the voice button and checks that the activity asked for speech recognition. It then
     * delivers RESULT_OK with the words in the recognizer's results extra, as a recognizer would,
     * and returns that reply intent.
     */
    private Intent voiceResult(String... words) {
        main.findViewById(R.id.voice_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", request.intent.getAction());
        // putStringArrayListExtra takes an ArrayList, hence the copy; List.of throws on a null
        // word.
        Intent result = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(List.of(words)));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        return result;
    }

    @Test
    public void typedTextListsMatchingTitlesAndSuggestsThem() {
        field.setText("walk");
        main.findViewById(R.id.search_btn).performClick();
        // "walk" matches a single title here, so exactly one entry is expected.
        assertEquals(List.of("Mountain walk"), titles(main, 1));

        SimpleCursorAdapter suggestions = (SimpleCursorAdapter) field.getAdapter();
        // Runs the adapter's filter query at once on this thread. "SEA" in capitals still finds
        // "Holiday at the sea", so suggestion matching ignores case.
        Cursor cursor = suggestions.runQueryOnBackgroundThread("SEA");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // convertToString gives the text a chosen suggestion puts into the field.
        assertEquals("Holiday at the sea", suggestions.convertToString(cursor).toString());
    }

    @Test
    public void voiceResultsOpenAPickDialogAndThePickSearches() {
        voiceResult("party", "sea");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = (ListView) shadowOf(dialog).getView();
        // Two recognized words give two choices, in the order the recognizer gave them.
        assertEquals(2, choices.getCount());
        // Position 0 picks "party"; the null view and id 0 are enough for the dialog's list.
        choices.performItemClick(null, 0, 0);
        assertEquals("party", field.getText().toString());
        assertEquals(List.of("Birthday party"), titles(main, 1));
    }

    @Test
    public void anEmptyVoiceResultShowsTheToast() {
        voiceResult();
        assertEquals(main.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAFieldsClearIconEmptiesIt() {
        // Status_Maker_Saver's edit field is expected to clear the same way, so the loop runs the
        // same steps on both fields.
        EditText rename = open(Status_Maker_Saver.class, new Intent()).findViewById(R.id.edittext);
        for (EditText text : new EditText[]{field, rename}) {
            // Without a layout the width is 0. With it the width is 300, so getWidth() - 1 = 299
            // lands on the right edge where the clear icon sits.
            text.layout(0, 0, 300, 60);
            text.setText("walk");
            // A release at x = 1, at the left edge, must leave the text alone.
            text.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));
            assertEquals("walk", text.getText().toString());
            // A press on the icon alone does not clear; the text goes only on the following
            // release.
            text.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, text.getWidth() - 1));
            assertEquals("walk", text.getText().toString());
            text.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, text.getWidth() - 1));
            assertTrue(text.getText().toString().isEmpty());
        }
    }

    /**
     * Down time and event time are both now; y = 5 lies inside the 60-pixel height, and meta state
     * 0 means no modifier keys.
     */
    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0);
    }
}
