// Stand-in for the SmileRating widget library (com.hsalf.smilerating, not served here): five touch columns,
// each drawn as one solid colour with its name.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SmileRating extends BaseRating {
    public interface OnSmileySelectionListener {
        void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected);
    }

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float column = getWidth() / 5f;
        for (int i = TERRIBLE; i <= GREAT; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(i * column, 0, (i + 1) * column, getHeight(), paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(NAMES[i], (i + 0.5f) * column, getHeight() / 2f, paint);
        }
    }

    // On release, the smiley is the one of five equal columns under x.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Picks a smiley only on release, by column, and with no animation; in the library the
        // user drags a face across the bar.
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
