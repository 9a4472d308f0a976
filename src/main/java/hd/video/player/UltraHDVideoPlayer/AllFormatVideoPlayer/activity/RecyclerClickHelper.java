/*
 * Routes taps and long presses on a RecyclerView's item views to handler interfaces, passing the
 * RecyclerView, the item's adapter position and the touched view. One helper is kept per
 * RecyclerView by storing it as a view tag, so getOrCreate hands back the same instance on repeat
 * calls. A child-attach listener gives each newly attached row the shared listeners, and those
 * listeners read the handler fields only when an event arrives.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

class RecyclerClickHelper {
    private final RecyclerView recyclerView;
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The handler is read at tap time, so a later null handler turns taps into no-ops even
            // on rows that already carry this listener.
            if (RecyclerClickHelper.this.clickHandler != null) {
                // The position is looked up from the row's holder at click time rather than stored
                // with the view, so it follows items inserted or removed above the row.
                RecyclerClickHelper.this.clickHandler.onItemClick(RecyclerClickHelper.this.recyclerView, RecyclerClickHelper.this.recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
        }
    };
    private OnItemClickHandler clickHandler;
    private OnItemLongClickHandler longClickHandler;
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (RecyclerClickHelper.this.longClickHandler != null) {
                return RecyclerClickHelper.this.longClickHandler.onItemLongClick(RecyclerClickHelper.this.recyclerView, RecyclerClickHelper.this.recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
            // With no long-click handler the press is left unconsumed, so default long-press
            // handling still runs.
            return false;
        }
    };
    // Installs the click listeners on every child view as it gets attached
    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Only handlers already present when a row attaches get installed, so rows attached
            // before setOnItemClickListener is called stay without a listener until they attach
            // again.
            if (RecyclerClickHelper.this.clickHandler != null) {
                view.setOnClickListener(RecyclerClickHelper.this.clickListener);
            }
            if (RecyclerClickHelper.this.longClickHandler != null) {
                view.setOnLongClickListener(RecyclerClickHelper.this.longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    /**
     * Private so that getOrCreate is the only way in; tagging the RecyclerView with this instance
     * is what lets later lookups find it.
     */
    private RecyclerClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    /**
     * Example: the first call on a fresh RecyclerView finds no tag and builds a helper, which tags
     * itself; a second call finds that helper and returns it, so no second attach listener is
     * added.
     */
    static RecyclerClickHelper getOrCreate(RecyclerView recyclerView) {
        RecyclerClickHelper helper = (RecyclerClickHelper) recyclerView.getTag(R.id.item_click_support);
        if (helper == null) {
            return new RecyclerClickHelper(recyclerView);
        }
        return helper;
    }

    /**
     * A new handler takes effect on the next tap for rows already wired, because the click
     * listener reads this field each time.
     */
    void setOnItemClickListener(OnItemClickHandler listener) {
        this.clickHandler = listener;
    }

    public interface OnItemClickHandler {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface OnItemLongClickHandler {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }
}
