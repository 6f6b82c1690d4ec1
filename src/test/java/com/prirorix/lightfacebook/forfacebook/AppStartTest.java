/*
 * Follows the launch path under Robolectric, from application start through the splash screen to
 * the main screen.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_BroadcastService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenWithFourTabs() {
        // The broadcast service must already be started once the application exists, before any
        // activity is built.
        assertEquals(MiniFace_BroadcastService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // The splash must start the main activity and finish, so back never returns to it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MiniFace_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the splash's own intent and must show four tabs.
        MiniFace_MainActivity main = Robolectric.buildActivity(MiniFace_MainActivity.class, next).setup().get();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount());
    }
}
