/*
 * Covers three static helpers: reading a raw text resource, returning the saved theme key, and
 * turning playback positions into a percentage.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.prirorix.lightfacebook.forfacebook.miniface_download.UtilsMediaplayer;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.MiniFace_AppCustomizer;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.MiniFace_Helper;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.SharePreferencessLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** A context whose raw resources all read as the given stream. */
    private static Context rawContext(final InputStream stream) {
        final Context app = RuntimeEnvironment.getApplication();
        // Built from the application's assets, metrics and configuration, so other resource
        // lookups behave as usual. Only openRawResource is overridden, and it ignores the id.
        final Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return stream;
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void readRawTextFileJoinsLinesOrGivesSpaceOnReadError() {
        // Line breaks are dropped, so "a\nb\n" reads as "ab".
        assertEquals("ab", MiniFace_Helper.readRawTextFile(rawContext(new ByteArrayInputStream("a\nb\n".getBytes())), 1));
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        };
        // A stream that throws on its first read gives a single space instead of an exception.
        assertEquals(" ", MiniFace_Helper.readRawTextFile(rawContext(broken), 1));
    }

    @Test
    public void themeKeyDefaultsToGreenDarnerThenFollowsTheSavedKey() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing saved the key is 3, and after 7 is saved the helper returns 7.
        assertEquals(3, MiniFace_AppCustomizer.getTheme(context));
        SharePreferencessLoader.getInstance().saveKeytheme(7);
        assertEquals(7, MiniFace_AppCustomizer.getTheme(context));
    }

    @Test
    public void progressPercentageCountsWholeThousands() {
        // 1500 of 4000 gives 25, and 999 of 4000 gives 0 rather than 24. Both values are therefore
        // cut to whole thousands before dividing: 1 of 4 is 25 and 0 of 4 is 0.
        assertEquals(25, UtilsMediaplayer.getProgressPercentage(1500, 4000));
        assertEquals(0, UtilsMediaplayer.getProgressPercentage(999, 4000));
    }
}
