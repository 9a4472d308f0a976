/*
 * Holds one RecyclerView row's title text and thumbnail image, looked up once from the item layout
 * when the holder is built so later binding can reuse them.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView thumbnail;

    ItemViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.item_title);
        this.thumbnail = itemView.findViewById(R.id.item_thumbnail);
    }
}
