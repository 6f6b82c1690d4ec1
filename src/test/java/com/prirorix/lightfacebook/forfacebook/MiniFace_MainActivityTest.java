/*
 * Drives the main screen under Robolectric: tab switching, the page fragments' web client, back
 * handling with the rate prompt, theme choice, the pattern lock, the buttons that open other
 * screens, and the notification badge. start builds a fresh activity for each test, and the
 * helpers reach a tab's fragment, web view and custom tab view through the pager. select changes
 * the page and then drains the main looper, so page-change listeners have run before any
 * assertion.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.github.clans.fab.FloatingActionButton;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_CheckInFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_Data;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_SearchFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_UpdateStatusFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_UploadPhotoFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.MiniFace_ReadHTML;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.SharePreferencessLoader;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiniFace_MainActivityTest {

    /**
     * The controller is kept so a test can fetch the activity again after it recreates itself.
     */
    private ActivityController<MiniFace_MainActivity> controller;
    private MiniFace_MainActivity main;
    private ViewPager pager;

    @Before
    public void start() {
        // setup() runs create through resume and makes the activity visible.
        controller = Robolectric.buildActivity(MiniFace_MainActivity.class).setup();
        main = controller.get();
        pager = (ViewPager) main.findViewById(R.id.viewpager);
    }

    private void select(int position) {
        pager.setCurrentItem(position);
        // Idling lets the pager's change callbacks and any posted work finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView web(int position) {
        return (WebView) main.getActiveFragment(pager, position).getView().findViewById(R.id.webview);
    }

    private View tab(int position) {
        return ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(position).getCustomView();
    }

    private String header() {
        return ((TextView) main.findViewById(R.id.tvHeader)).getText().toString();
    }

    @Test
    public void eachTabSetsTitleTintsIconsAndLoadsItsLink() {
        String[] links = {MiniFace_Var.LINK_NEW_FEEDS, MiniFace_Var.LINK_FRIEND_REQUEST,
                MiniFace_Var.LINK_NEW_NOTIFICATIONS, MiniFace_Var.LINK_MORE};
        int[] titles = {R.string.new_feeds, R.string.friend_request, R.string.notifications, R.string.more};
        // Walks the tabs from last to first, so every page is reached by a real change, including
        // the return to page 0 that start already showed.
        for (int position = 3; position >= 0; position--) {
            select(position);
            assertEquals(main.getString(titles[position]), header());
            assertEquals(links[position], shadowOf(web(position)).getLastLoadedUrl());
            for (int i = 0; i < 4; i++) {
                // The selected tab's icon is tinted white and every other icon with the unselected
                // colour, both in SRC_ATOP mode.
                int colour = i == position ? Color.WHITE : 0xFF7E7E7E;
                assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                        ((android.widget.ImageView) tab(i).findViewById(R.id.imgMain)).getColorFilter());
            }
        }
    }

    @Test
    public void finishedPageHidesHeaderAndErrorOffersRetry() {
        WebView webView = web(0);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();
        // Invoking the client's finish hook makes the fragment run its script, which then becomes
        // the last loaded URL.
        client.onPageFinished(webView, MiniFace_Var.LINK_NEW_FEEDS);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains("getElementById('header').style.display='none'"));

        View retry = main.getActiveFragment(pager, 0).getView().findViewById(R.id.btnRetry);
        assertEquals(View.GONE, retry.getVisibility());
        // An error shows the retry control, and clicking it hides the control again and reloads
        // the page's own link.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", MiniFace_Var.LINK_NEW_FEEDS);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(MiniFace_Var.LINK_NEW_FEEDS, shadow.getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughHistoryThenToFirstTabThenRatePromptLater() {
        select(1);
        // With history available, back goes back in the web view and the pager stays on page 1.
        shadowOf(web(1)).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(web(1)).getGoBackInvocations());
        assertEquals(1, pager.getCurrentItem());
        shadowOf(web(1)).setCanGoBack(false);
        // With no history on a page other than the first, back moves the pager to page 0.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());

        // Back on page 0 shows the rate prompt, and its neutral button finishes the activity.
        main.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateYesStoresCheckOpensMarketThenBackCloses() {
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores check=1 in the "FirtInstall" preferences and opens this
        // package's store page, leaving the activity open.
        assertEquals(1, main.getSharedPreferences("FirtInstall", Context.MODE_PRIVATE).getInt("check", 0));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertFalse(main.isFinishing());
        // With check stored, the next back on page 0 finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void chosenThemeIsSavedAndAppliedOnRecreate() {
        main.findViewById(R.id.imgOverFlow).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(15, choices.getAdapter().getCount());
        // Clicking position 1 saves key 1, and the activity then recreates itself, with the new
        // instance's header showing that theme's colour.
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharePreferencessLoader.getInstance().getKeyTheme());
        // controller.get() returns the recreated instance, so it must differ from main.
        MiniFace_MainActivity recreated = controller.get();
        assertNotSame(main, recreated);
        assertEquals(0xFF212121, ((ColorDrawable) recreated.findViewById(R.id.llHeader).getBackground()).getColor());
    }

    private static int iconOf(FloatingActionButton fab) throws Exception {
        // Reads the button's private mIcon drawable through reflection and returns the resource id
        // it was created from.
        Field icon = FloatingActionButton.class.getDeclaredField("mIcon");
        icon.setAccessible(true);
        return shadowOf((Drawable) icon.get(fab)).getCreatedFromResId();
    }

    private String savedPattern() {
        // An empty string means no pattern is saved.
        return main.getSharedPreferences("My_data", Context.MODE_PRIVATE).getString("password", "");
    }

    @Test
    public void lockFabSetsPatternOnConfirmAndClearsItWhenDrawnAgain() throws Exception {
        FloatingActionButton lock = (FloatingActionButton) main.findViewById(R.id.lockApp);
        assertEquals(R.drawable.ic_unlock, iconOf(lock));
        lock.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PatternLockView view = (PatternLockView) dialog.findViewById(R.id.lvPatterLockView);
        // Setting a pattern takes two draws. The first asks for confirmation, and a different
        // second draw saves nothing and keeps the dialog open. A matching draw saves the dots as
        // "012", swaps the icon to locked and closes the dialog.
        TestSupport.drawPattern(view, 0, 1, 2);
        assertEquals("Confirm pattern", ((TextView) dialog.findViewById(R.id.txtLogLock)).getText().toString());
        TestSupport.drawPattern(view, 3, 4, 5);
        assertEquals("", savedPattern());
        assertTrue(dialog.isShowing());
        TestSupport.drawPattern(view, 0, 1, 2);
        assertEquals("012", savedPattern());
        assertEquals(R.drawable.ic_lockapp, iconOf(lock));
        assertFalse(dialog.isShowing());

        // With a pattern saved, the dialog asks for an unlock draw. A wrong draw keeps the
        // pattern, and the saved pattern clears it and restores the unlocked icon.
        lock.performClick();
        dialog = ShadowDialog.getLatestDialog();
        view = (PatternLockView) dialog.findViewById(R.id.lvPatterLockView);
        assertEquals("Draw pattern to unlock", ((TextView) dialog.findViewById(R.id.txtLogLock)).getText().toString());
        TestSupport.drawPattern(view, 3, 4, 5);
        assertEquals("012", savedPattern());
        TestSupport.drawPattern(view, 0, 1, 2);
        assertEquals("", savedPattern());
        assertEquals(R.drawable.ic_unlock, iconOf(lock));
    }

    @Test
    public void fabsAndHeaderIconsOpenTheirScreens() {
        // Each row gives the view to click, then the expected toolbar title, fragment class and
        // loaded link. The three composer buttons all load the news feed link through their
        // subclasses.
        Object[][] cases = {
                {R.id.checkinFAB, "Check In", MiniFace_CheckInFragmentA.class, MiniFace_Var.LINK_NEW_FEEDS},
                {R.id.updateStatus, "Update Status", MiniFace_UpdateStatusFragmentA.class, MiniFace_Var.LINK_NEW_FEEDS},
                {R.id.uploadImage, "Upload Photo", MiniFace_UploadPhotoFragmentA.class, MiniFace_Var.LINK_NEW_FEEDS},
                {R.id.imgConversation, "Messages", MiniFace_Data.class, MiniFace_Var.LINK_CONVERSATION},
                {R.id.imgSearch, "Search", MiniFace_SearchFragmentA.class, MiniFace_Var.LINK_SEARCH}};
        for (Object[] c : cases) {
            main.findViewById((Integer) c[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Every one of these buttons opens the same conversation activity, which shows the
            // chosen fragment in its frame.
            assertEquals(ActivityConversation.class.getName(), next.getComponent().getClassName());
            ActivityConversation screen = Robolectric.buildActivity(ActivityConversation.class, next).setup().get();
            assertEquals(c[1], ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
            android.support.v4.app.Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.framelayoutconversation);
            assertEquals(c[2], page.getClass());
            assertEquals(c[3], shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        }

        // The privacy button opens its page in a browser through ACTION_VIEW.
        main.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/", privacy.getDataString());
    }

    @Test
    public void notificationsHtmlSetsBadgeOnTabTwoUntilItIsSelected() throws Exception {
        // Feeds HTML straight into the page's JavaScript bridge. The badge is expected to read 2,
        // counting the two "aclb abt" items and not the "seen" one.
        main.new MyJavaScriptInterface(main).showHTML("<html><body><div class=\"_7k7 inner _1azv\">"
                + "<div class=\"aclb abt\">Ann</div><div class=\"aclb abt\">Bob</div><div class=\"seen\">Cy</div>"
                + "</div></body></html>");
        final TextView count = (TextView) tab(2).findViewById(R.id.tvCount);
        // The badge changes after the bridge call returns, so the test idles until it becomes
        // visible.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return count.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("2", count.getText().toString());
        // A page without the list, such as the login page, gives no count.
        assertNull(MiniFace_ReadHTML.getNotification("<html><body><form></form></body></html>"));
        select(2);
        assertEquals(View.INVISIBLE, count.getVisibility());
    }
}
