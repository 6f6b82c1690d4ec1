/*
 * Checks under Robolectric when the interstitial helper creates an ad over eight calls, and which
 * counters it leaves in preferences afterward.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.content.Context;

import com.minetra.admob.AdmobController;
import com.minetra.admob.SharePreAdmobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdmobControllerTest {

    @Test
    public void interstitialShowsAtAppearThenEveryRepeatCall() {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 8; call++) {
            // Clearing the field before each call means a non-null value afterward shows that this
            // call created an ad.
            AdmobController.mInterstitialAd = null;
            AdmobController.adFullScreen("app", "unit", context, 2, 3);
            if (AdmobController.mInterstitialAd != null) {
                shown.append(call).append(' ');
            }
        }
        // With arguments 2 and 3, the expected ads fall on call 2 and then on every third call, 5
        // and 8. The stored counters are expected to end at 2, true and 1.
        assertEquals("2 5 8 ", shown.toString());
        assertEquals(2, SharePreAdmobManager.getInstance().getAdmobFirst(context));
        assertTrue(SharePreAdmobManager.getInstance().getCheckFirst(context));
        assertEquals(1, SharePreAdmobManager.getInstance().getAdmobAgain(context));
    }
}
