package com.prirorix.lightfacebook.forfacebook;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the tests: drawing a pattern by touch, and waiting for background work. */
public class TestSupport {

    /** Lays the view out when needed, then drags a finger across the given cells (row * 3 + column). */
    public static void drawPattern(PatternLockView view, int... cells) {
        // A view that was never laid out has width 0, which would put every touch at 0,0; 300 px
        // gives 100 px cells.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        float cell = view.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Touches the cell centre: cell 7 is column 1, row 2, giving (150, 250) on a 300 px
            // view.
            touch(view, time, action, (cells[i] % 3 + 0.5f) * cell, (cells[i] / 3 + 0.5f) * cell);
        }
        // At least one cell is needed; an empty list throws here.
        int last = cells[cells.length - 1];
        touch(view, time, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cell, (last / 3 + 0.5f) * cell);
    }

    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Idles the main looper until the condition holds, for work that runs on a real thread. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 seconds, before the final assert fails.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            // Runs work that the background thread posted to the main looper, such as progress
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
