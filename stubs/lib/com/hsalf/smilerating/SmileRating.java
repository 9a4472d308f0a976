/*
 * Lays out five coloured text labels in equal-width cells, where the library widget draws smiley
 * faces; a tap stores that label's index in selected, which starts at -1, and passes the listener
 * the index plus whether it was already chosen.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * Small replacement for the SmileRating widget, which no package registry here serves: a row of
 * five choices, 0 terrible to 4 great; a tap selects one and tells the listener.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLOURS = {0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF7CB342, 0xFF388E3C};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NAMES.length; i++) {
            final int smiley = i;
            TextView choice = new TextView(context);
            choice.setText(NAMES[i]);
            choice.setTextColor(0xFFFFFFFF);
            choice.setBackgroundColor(COLOURS[i]);
            choice.setPadding(16, 16, 16, 16);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselected = selected == smiley;
                    selected = smiley;
                    if (listener != null) {
                        listener.onSmileySelected(smiley, reselected);
                    }
                }
            });
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }
}
