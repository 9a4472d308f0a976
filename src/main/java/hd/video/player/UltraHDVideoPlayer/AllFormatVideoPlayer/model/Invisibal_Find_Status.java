/*
 * AutoCompleteTextView that puts a clear icon in its right compound-drawable slot and wipes the
 * typed text when a tap ends over that icon, keeping suggestions working alongside it. The icon is
 * set up in the constructor, leaving any other compound drawables in place, and a touch listener
 * compares the finger-up x position with the icon's span.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;

public class Invisibal_Find_Status extends AutoCompleteTextView {
   private Drawable clearIcon = getResources().getDrawable(R.drawable.ic_clear);

   public Invisibal_Find_Status(Context context, AttributeSet attrs) {
      super(context, attrs);
      setupClearButton();
   }

   void setupClearButton() {
      this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
      setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearIcon, getCompoundDrawables()[3]);
      setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent motionEvent) {
            // If the right slot has been emptied since construction, touches pass straight
            // through.
            if (getCompoundDrawables()[2] == null) {
               return false;
            }
            // Acts only on finger-up, so a tap clears once instead of on every move
            // event.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
               return false;
            }
            // Example: width 400, right padding 16 and icon width 32 mean taps beyond x 352 clear
            // the text.
            if (motionEvent.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
               setText("");
            }
            // The touch is never consumed, so the text field still handles it as usual.
            return false;
         }
      });
   }
}
