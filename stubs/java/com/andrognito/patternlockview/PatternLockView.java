// Stand-in for the pattern lock library (not served by any registry here): a small working view.
// It draws a dotCount x dotCount grid of dots, turns a touch gesture into the dots it crosses and
// tells its listeners when a pattern is started, grows, is completed and is cleared.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public static class PatternViewMode {
        public static final int CORRECT = 0;
    }

    public static class AspectRatio {
        public static final int ASPECT_RATIO_HEIGHT_BIAS = 2;
    }

    private static final int NORMAL_DOT_COLOR = Color.GRAY;

    private int dotCount = 3;
    private int dotNormalSize = 20;
    private int dotSelectedSize = 28;
    private int pathWidth = 6;
    private int correctStateColor = Color.WHITE;
    private boolean aspectRatioEnabled;
    private boolean inStealthMode;
    private boolean inputEnabled = true;
    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setDotNormalSize(int dotNormalSize) {
        this.dotNormalSize = dotNormalSize;
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        this.dotSelectedSize = dotSelectedSize;
    }

    public void setPathWidth(int pathWidth) {
        this.pathWidth = pathWidth;
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
    }

    /**
     * The argument is ignored here, so onMeasure always squares the view to its smaller side; the
     * library's view sizes by the chosen ratio.
     */
    public void setAspectRatio(int aspectRatio) {
    }

    /**
     * Empty in this stub, so the mode never changes how the pattern is drawn; the library's view
     * stores the mode and redraws with it.
     */
    public void setViewMode(int viewMode) {
    }

    /**
     * Animation durations are ignored here, and dots and path appear at once; the library's view
     * animates them.
     */
    public void setDotAnimationDuration(int duration) {
    }

    public void setPathEndAnimationDuration(int duration) {
    }

    public void setCorrectStateColor(int correctStateColor) {
        this.correctStateColor = correctStateColor;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    /**
     * Ignored in this stub, which gives no haptic feedback for selected dots; the library's view
     * vibrates when this is enabled.
     */
    public void setTactileFeedbackEnabled(boolean enabled) {
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatioEnabled) {
            int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(side, side);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    List<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(drawn);
                    }
                }
                break;
        }
        return true;
    }

    /** Adds the dot whose centre lies within a third of a cell of the touch, once. */
    private void addDotAt(float x, float y) {
        float cellWidth = getWidth() / (float) dotCount;
        float cellHeight = getHeight() / (float) dotCount;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (x < 0 || y < 0 || row >= dotCount || column >= dotCount) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float reach = Math.min(cellWidth, cellHeight) / 3;
        if (dx * dx + dy * dy > reach * reach || indexOf(row, column) >= 0) {
            return;
        }
        pattern.add(new Dot(row, column));
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    private int indexOf(int row, int column) {
        for (int i = 0; i < pattern.size(); i++) {
            if (pattern.get(i).getRow() == row && pattern.get(i).getColumn() == column) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) dotCount;
        float cellHeight = getHeight() / (float) dotCount;
        paint.setColor(correctStateColor);
        paint.setStrokeWidth(pathWidth);
        for (int i = 1; i < pattern.size() && !inStealthMode; i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine((from.getColumn() + 0.5f) * cellWidth, (from.getRow() + 0.5f) * cellHeight,
                    (to.getColumn() + 0.5f) * cellWidth, (to.getRow() + 0.5f) * cellHeight, paint);
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                boolean selected = !inStealthMode && indexOf(row, column) >= 0;
                paint.setColor(selected ? correctStateColor : NORMAL_DOT_COLOR);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight,
                        (selected ? dotSelectedSize : dotNormalSize) / 2f, paint);
            }
        }
    }
}
