package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the title and thumbnail views of one list row so they are looked up once per view.
 */
class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView thumbnail;

    ItemViewHolder(View itemView) {
        super(itemView);
        // Either field is null if the inflated row lacks the matching id.
        this.title = (TextView) itemView.findViewById(2131296729);
        this.thumbnail = (ImageView) itemView.findViewById(2131296728);
    }
}
