/*
 * Entry gate that reads a stored pattern from the "My_data" preferences under "password". With
 * none stored, it goes straight to MiniFace_MainActivity. Otherwise it shows a pattern-lock dialog
 * that cannot be cancelled. The listener converts the drawn pattern with
 * PatternLockUtils.patternToString and compares it with the stored string. On a match it starts
 * the main activity and finishes this one; otherwise it clears the drawing for another try.
 * restoringPreferences fills the PW field that both onCreate and the listener read.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;

import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Stored pattern string; empty means no lock is set.
     */
    String PW = "";
    String pass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        restoringPreferences(this);
        // Empty is also the default when the key is missing, so with no saved pattern the lock is
        // skipped.
        if (PW.equals("")) {
            Intent mainIntent = new Intent(SplashScreenActivity.this, MiniFace_MainActivity.class);
            SplashScreenActivity.this.startActivity(mainIntent);
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            SplashScreenActivity.this.finish();
        } else {
            showDialogSetLockApp();
        }
    }

    public void restoringPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences("My_data", Context.MODE_PRIVATE);
        PW = pref.getString("password", "");
    }

    public void showDialogSetLockApp() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_lockapp);
        // Not cancelable, so Back cannot close the lock and reach the app without the right
        // pattern.
        dialog.setCancelable(false);
        final TextView txtLogLock = (TextView) dialog.findViewById(R.id.txtLogLock);
        final PatternLockView lvPatterLockView = (PatternLockView) dialog.findViewById(R.id.lvPatterLockView);

        pass = "";
        restoringPreferences(this);
        txtLogLock.setText("Draw pattern");
        PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {// end draw pattern
                // With an empty stored pattern, no drawing is accepted and the dialog stays open.
                if (!PW.equals("")) {
                    // The comparison is by string, so the saved value must use the same
                    // patternToString encoding on the same 3x3 grid.
                    if (PW.equals(PatternLockUtils.patternToString(lvPatterLockView, pattern))) {
                        Intent mainIntent = new Intent(SplashScreenActivity.this, MiniFace_MainActivity.class);
                        SplashScreenActivity.this.startActivity(mainIntent);
                        // Dismissed before finish so the dialog window is not left attached to a
                        // finishing activity.
                        dialog.dismiss();
                        SplashScreenActivity.this.finish();
                    } else {
                        // wrong pass
                        lvPatterLockView.clearPattern();
                    }
                }
            }

            @Override
            public void onCleared() {
                Log.d(getClass().getName(), "Pattern has been cleared");
            }
        };

        // Three dots per side; the pattern string depends on this grid size.
        lvPatterLockView.setDotCount(3);
        lvPatterLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        lvPatterLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        lvPatterLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_path_width));
        lvPatterLockView.setAspectRatioEnabled(true);
        lvPatterLockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        lvPatterLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        lvPatterLockView.setDotAnimationDuration(150);
        lvPatterLockView.setPathEndAnimationDuration(100);
        lvPatterLockView.setCorrectStateColor(ResourceUtils.getColor(this, R.color.white));
        lvPatterLockView.setInStealthMode(false);
        lvPatterLockView.setTactileFeedbackEnabled(true);
        lvPatterLockView.setInputEnabled(true);
        lvPatterLockView.addPatternLockListener(mPatternLockViewListener);
        dialog.show();
    }
}
