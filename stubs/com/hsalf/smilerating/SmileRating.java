// Stand-in for the SmileRating widget library (com.hsalf.smilerating, not served here): a blank view, five touch columns.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SmileRating extends BaseRating {
    public interface OnSmileySelectionListener {
        void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    // On release, the smiley is the one of five equal columns under x.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int width = getWidth();
            int column = width == 0 ? 0 : (int) Math.floor(event.getX() * 5 / width);
            int smiley = Math.max(TERRIBLE, Math.min(GREAT, column));
            boolean reselected = smiley == selected;
            selected = smiley;
            if (listener != null) listener.onSmileySelected(smiley, reselected);
        }
        return true;
    }
}
