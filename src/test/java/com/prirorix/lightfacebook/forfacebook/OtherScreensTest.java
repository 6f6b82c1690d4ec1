/*
 * Robolectric checks of three screens. The search activity must title its toolbar "Search", hold
 * the search fragment in its frame and have that fragment's web view load the search link by the
 * time setup returns. The login check and theme setting activities must each start with their
 * layout in place.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_SearchFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void searchScreenShowsSearchPageOnItsOwn() {
        MiniFace_ActivitySearch search = Robolectric.buildActivity(MiniFace_ActivitySearch.class).setup().get();
        assertEquals("Search", ((Toolbar) search.findViewById(R.id.toolbarSearch)).getTitle());
        android.support.v4.app.Fragment page = search.getSupportFragmentManager().findFragmentById(R.id.framelayoutSearch);
        assertEquals(MiniFace_SearchFragmentA.class, page.getClass());
        // getLastLoadedUrl gives the URL of the last loadUrl call seen by the shadow, so the
        // fragment must load the link while its view is created during setup.
        assertEquals(MiniFace_Var.LINK_SEARCH, shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void loginAndThemeSettingScreensOpenWithTheirLayouts() {
        Activity[] screens = {Robolectric.buildActivity(CheckLoginActivity.class).setup().get(),
                Robolectric.buildActivity(MiniFace_SettingTheme.class).setup().get()};
        for (Activity screen : screens) {
            // One child under the content frame shows that setContentView put a layout there; an
            // activity that set none would have zero.
            assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
