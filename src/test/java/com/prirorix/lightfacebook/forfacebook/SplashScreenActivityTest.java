/*
 * Checks the pattern lock shown by the splash activity. Before each test a pattern is saved in the
 * app's preferences, the activity is started, and the dialog it shows is taken together with its
 * lock view. Drawing the saved pattern must start the main activity, close the dialog and finish
 * the splash. Drawing any other pattern must clear the lock view and leave the dialog open, with
 * nothing started.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private SplashScreenActivity splash;
    private Dialog dialog;
    private PatternLockView lockView;

    @Before
    public void startWithSavedPattern() {
        // commit writes at once rather than later, so the pattern is stored before setup runs the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("My_data", Context.MODE_PRIVATE)
                .edit().putString("password", "0147").commit();
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        lockView = (PatternLockView) dialog.findViewById(R.id.lvPatterLockView);
    }

    @Test
    public void savedPatternOpensMainScreen() {
        assertTrue(dialog.isShowing());
        assertEquals("Draw pattern", ((TextView) dialog.findViewById(R.id.txtLogLock)).getText().toString());
        // Cells are numbered row * 3 + column, so 0, 1, 4, 7 runs top-left, top-middle, centre,
        // bottom-middle, which is "0147" in the same numbering.
        TestSupport.drawPattern(lockView, 0, 1, 4, 7);
        assertEquals(MiniFace_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wrongPatternIsClearedAndDialogStays() {
        final boolean[] cleared = {false};
        // In the pattern lock view, onCleared fires only from clearPattern, so the flag records
        // that the activity cleared the view after the wrong pattern.
        lockView.addPatternLockListener(new PatternLockViewListener() {
            public void onStarted() { }
            public void onProgress(List<PatternLockView.Dot> progressPattern) { }
            public void onComplete(List<PatternLockView.Dot> pattern) { }
            public void onCleared() { cleared[0] = true; }
        });
        // Cells 0, 1, 2 make "012", which is not the saved "0147".
        TestSupport.drawPattern(lockView, 0, 1, 2);
        assertTrue(cleared[0]);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
    }
}
