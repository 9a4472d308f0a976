package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

/**
 * Suggestion rows of the search field: the columns in from shown in the views in to.
 */
public class SuggestionCursorAdapter extends SimpleCursorAdapter {
    public SuggestionCursorAdapter(Context context, Cursor cursor, String[] from, int[] to) {
        // Flags 0: no auto-requery and no content observer, so new data needs a new cursor.
        super(context, R.layout.search_suggestion_item, cursor, from, to, 0);
    }
}
