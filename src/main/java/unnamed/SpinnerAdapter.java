package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

/**
 * The spinner of the main screen: sort orders (VIDEOS) or folders (FOLDERS). The closed spinner
 * shows the choice after its kind, e.g. "Folder: Movies".
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    public enum Mode {VIDEOS, FOLDERS}

    private final Mode mode;

    public SpinnerAdapter(Context context, String[] items, Mode mode) {
        super(context, R.layout.spinner_dropdownlist, items);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the closed spinner gets the prefix. getDropDownView is not overridden, so the open
        // list shows the bare items.
        TextView view = (TextView) super.getView(position, convertView, parent);
        int prefix = mode == Mode.FOLDERS ? R.string.folder_prefix : R.string.sort_prefix;
        // The prefix string must carry its own separator, as in "Folder: ".
        view.setText(getContext().getString(prefix) + getItem(position));
        return view;
    }
}
