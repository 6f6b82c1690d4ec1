/*
 * Hosts the app's main screen: a four-page ViewPager with a custom tab strip and header, a
 * floating action menu that starts ActivityConversation with different actions, a theme picker and
 * a pattern-lock dialog. onCreate applies the saved theme, finds the views, builds the fragment
 * list, wires the pager and tabs, starts a hidden WebView that counts new notifications, starts
 * the broadcast service and loads a banner ad. The lock pattern is kept in the "My_data"
 * preferences as PW, where an empty string means no lock is set. Back presses go first to the
 * current page's fragment and then to a one-time rating prompt.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_BaseFragment2;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_FragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_FriendRequest;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_MoreFace;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_NewsFeed;
import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_BroadcastService;
import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_NotificationFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.MiniFace_AppCustomizer;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.SharePreferencessLoader;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.CustomBragView;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.minetra.admob.AdmobController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns all the views, both preference files it reads and the tab badge updates. It
 * also starts the broadcast service in both onCreate and onStop.
 */
public class MiniFace_MainActivity extends FragmentActivity {

    private FloatingActionMenu menuFAB;
    private FloatingActionButton checkinFAB, updateStatus, uploadImage, lockApp, privacy;
    private TabLayout tabLayout;
    private RelativeLayout llHeader;
    private TextView tvHeader;
    private TabLayout slidingTabs;
    private ImageView imgOverFlow, imgSearch;
    private ViewPager viewpager;
    private CustomBragView imgConversation;
    /**
     * Adapter built from listFragment in setUpViewPager, and the source of each tab's custom view.
     */
    private SampleFragmentPagerAdapter pagerAdapter;
    /**
     * Pages in pager order: news feed, friend requests, notifications, more. tabTitles and the
     * MiniFace_Var tab indexes are read by the same position, so all three must keep this order.
     */
    ArrayList<Fragment> listFragment;
    Fragment fragmentNewFeeds, fragmentRequestFriend, fragmentNotifications, fragmentMore;
    /**
     * Header titles indexed by page position, so tabTitles[2] is the notifications title shown
     * when page 2 is selected.
     */
    int[] tabTitles = {R.string.new_feeds, R.string.friend_request, R.string.notifications, R.string.more};
    private View viewBlur;
    /**
     * pass holds the first pattern drawn while a new lock is being set. PW holds the saved
     * pattern, and an empty PW means no lock.
     */
    private String pass, PW = "";
    /**
     * selected is the theme saved when the theme dialog opened, kept for the cancel path. buffKey
     * is the theme index just picked.
     */
    private int selected = 0, buffKey = 0;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so that the views are built with it.
        // After recreate() this line reapplies the newly saved choice.
        MiniFace_AppCustomizer.setSettingsThemeAndLayout(this, SharePreferencessLoader.getInstance().getKeyTheme());
        setContentView(R.layout.activity_main_miniface);
        // findViews must run first, because setUpViewPager uses viewpager and tvHeader and the
        // badge callback uses the tab views.
        findViews();
        listFragment = createListFragment();
        setUpViewPager();
        // Starts the background page load whose result sets the notification tab's badge.
        getParserGetCountNotification();

        Intent serviceIntent = new Intent(getApplicationContext(), MiniFace_BroadcastService.class);
        startService(serviceIntent);

//        create and setup admod
        adView = (AdView) findViewById(R.id.adView);
        // Loads a banner ad into the adView from the layout, using the app id string resource.
        AdmobController.adBanner(adView, getResources().getString(R.string.app_id), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Creates fresh fragment instances, stores them in the four fields and returns them in pager
     * order. This order decides which tab index maps to which page.
     */
    public ArrayList<Fragment> createListFragment() {
        ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
        fragmentNewFeeds = new MiniFace_NewsFeed();
        fragmentRequestFriend = new MiniFace_FriendRequest();
        fragmentNotifications = new MiniFace_NotificationFragmentA();
        fragmentMore = new MiniFace_MoreFace();
        listFragment.add(fragmentNewFeeds);
        listFragment.add(fragmentRequestFriend);
        listFragment.add(fragmentNotifications);
        listFragment.add(fragmentMore);
        return listFragment;
    }

    /**
     * Looks up every view and attaches its listener, then reads the saved lock so the lock button
     * shows the right icon.
     */
    private void findViews() {
        menuFAB = (FloatingActionMenu) findViewById(R.id.menuFAB);
        checkinFAB = (FloatingActionButton) findViewById(R.id.checkinFAB);
        viewBlur = findViewById(R.id.viewBlur);
        // While the menu is open, a blur overlay covers the screen and the window goes fullscreen.
        // Closing the menu undoes both.
        menuFAB.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    viewBlur.setVisibility(View.VISIBLE);
                    WindowManager.LayoutParams attrs = MiniFace_MainActivity.this.getWindow().getAttributes();
                    // OR-ing in the flag turns fullscreen on and leaves every other window flag as
                    // it was.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    MiniFace_MainActivity.this.getWindow().setAttributes(attrs);
                } else {
                    viewBlur.setVisibility(View.GONE);
                    WindowManager.LayoutParams attrs = MiniFace_MainActivity.this.getWindow().getAttributes();
                    // AND-ing with the complement clears only the fullscreen bit.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    MiniFace_MainActivity.this.getWindow().setAttributes(attrs);
                }
            }
        });
        // check in
        checkinFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu action opens ActivityConversation with its own action string, then
                // closes the menu with animation and hides the overlay itself.
                Intent intent = new Intent(MiniFace_MainActivity.this, ActivityConversation.class);
                intent.setAction("action_check_in");
                startActivity(intent);
                menuFAB.close(true);
                viewBlur.setVisibility(View.GONE);
            }
        });

        updateStatus = (FloatingActionButton) findViewById(R.id.updateStatus);
        updateStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiniFace_MainActivity.this, ActivityConversation.class);
                intent.setAction("action_update_status");
                startActivity(intent);
                menuFAB.close(true);
                viewBlur.setVisibility(View.GONE);
            }
        });

        uploadImage = (FloatingActionButton) findViewById(R.id.uploadImage);
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiniFace_MainActivity.this, ActivityConversation.class);
                intent.setAction("action_upload_image");
                startActivity(intent);

                menuFAB.close(true);
                viewBlur.setVisibility(View.GONE);
            }
        });

        //lock app
        lockApp = (FloatingActionButton) findViewById(R.id.lockApp);

        // Fills PW from preferences so the icon choice below reflects the stored lock.
        restoringPreferences(MiniFace_MainActivity.this);

        // An empty PW means no pattern is saved, so the unlocked icon is shown. Any saved pattern
        // shows the lock icon.
        if (PW.equals("")) {
            lockApp.setImageResource(R.drawable.ic_unlock);
        } else {
            lockApp.setImageResource(R.drawable.ic_lockapp);
        }


        lockApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens in set mode or remove mode depending on whether PW is empty at
                // that moment.
                showDialogSetLockApp();

                menuFAB.close(true);
                viewBlur.setVisibility(View.GONE);
            }
        });

        // Privacy
        privacy = (FloatingActionButton) findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://privacy-policy.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                menuFAB.close(true);
                viewBlur.setVisibility(View.GONE);
            }
        });

        llHeader = (RelativeLayout) findViewById(R.id.llHeader);
        tvHeader = (TextView) findViewById(R.id.tvHeader);

        imgOverFlow = (ImageView) findViewById(R.id.imgOverFlow);
        imgOverFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overflow icon opens the theme picker.
                showDialogChooseTheme();
            }
        });
        imgConversation = (CustomBragView) findViewById(R.id.imgConversation);
        imgConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiniFace_MainActivity.this, ActivityConversation.class);
                intent.setAction("action_conversation");
                startActivity(intent);
            }
        });
        // The conversation icon starts with its count badge hidden.
        imgConversation.hideBragView();

        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiniFace_MainActivity.this, ActivityConversation.class);
                intent.setAction("action_search");
                startActivity(intent);
            }
        });
        slidingTabs = (TabLayout) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Shows a single-choice list of themes with the saved theme checked. Picking an entry saves it
     * and rebuilds the activity, and cancelling reapplies the saved theme.
     */
    public void showDialogChooseTheme() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Theme");
        builder.setCancelable(true);
        // The theme saved before any choice is made is captured here so the cancel listener can
        // restore it.
        selected = SharePreferencessLoader.getInstance().getKeyTheme();
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // On cancel, the saved theme in `selected` is applied again.
                MiniFace_AppCustomizer.setSettingsThemeAndLayout(MiniFace_MainActivity.this, selected);
            }
        });
        // The checked item is the saved theme index, so the list opens on the current theme.
        builder.setSingleChoiceItems(MiniFace_AppCustomizer.choiceList, SharePreferencessLoader.getInstance().getKeyTheme(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                buffKey = which;
                SharePreferencessLoader.getInstance().saveKeytheme(buffKey);
                recreate();
                AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), MiniFace_MainActivity.this, 2, 3);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shows the pattern dialog, which works as a three-step state machine over PW and pass: draw a
     * first pattern, confirm it to save a lock, or, when a lock exists, draw it again to remove
     * the lock.
     */
    public void showDialogSetLockApp() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_lockapp);
        // While a new lock is being set, the dialog cannot be cancelled until a first pattern has
        // been drawn.
        dialog.setCancelable(false);

        final TextView txtLogLock = (TextView) dialog.findViewById(R.id.txtLogLock);
        final PatternLockView lvPatterLockView = (PatternLockView) dialog.findViewById(R.id.lvPatterLockView);
        // pass is cleared on each opening, so an earlier unfinished setup never carries over into
        // this one.
        pass = "";
        restoringPreferences(MiniFace_MainActivity.this);
        if (PW.equals("")) {
            txtLogLock.setText("Draw pattern to set lock");
        } else {
            txtLogLock.setText("Draw pattern to unlock");
            // When a lock already exists, the user may simply cancel instead of drawing it.
            dialog.setCancelable(true);
        }
        PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // State 1: no lock and no first pattern yet. The drawing is stored as pass, the
                // grid is cleared and the prompt asks for confirmation.
                if (PW.equals("") && pass.equals("")) {
                    pass = PatternLockUtils.patternToString(lvPatterLockView, pattern);
                    lvPatterLockView.clearPattern();
                    txtLogLock.setText("Confirm pattern");
                    dialog.setCancelable(true);
                } else if (PW.equals("") && !pass.equals("")) {

                    if (pass.equals(PatternLockUtils.patternToString(lvPatterLockView, pattern))) {
                        PW = PatternLockUtils.patternToString(lvPatterLockView, pattern);
                        lockApp.setImageResource(R.drawable.ic_lockapp);
                        savingPreferences();
                        AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), MiniFace_MainActivity.this, 1, 3);
                        dialog.dismiss();

                    } else {
                        lvPatterLockView.clearPattern();
                    }
                } else if (!PW.equals("")) {
                    if (PW.equals(PatternLockUtils.patternToString(lvPatterLockView, pattern))) {
                        PW = "";
                        lockApp.setImageResource(R.drawable.ic_unlock);
                        savingPreferences();
                        AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), MiniFace_MainActivity.this, 1, 3);
                        dialog.dismiss();
                    } else {
                        lvPatterLockView.clearPattern();
                    }
                }


            }

            @Override
            public void onCleared() {
                Log.d(getClass().getName(), "Pattern has been cleared");
            }
        };

        // A dot count of 3 gives a 3x3 grid. Patterns are compared as the strings PatternLockUtils
        // makes from the dot sequence.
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
        // The listener is attached only after the view is configured, just before the dialog is
        // shown.
        lvPatterLockView.addPatternLockListener(mPatternLockViewListener);
        dialog.show();
    }

    /**
     * Writes PW under "password" in "My_data". An empty value is how the removed-lock state is
     * stored, and commit() writes it before returning.
     */
    public void savingPreferences() {
        SharedPreferences pre = getSharedPreferences("My_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("password", PW);
        editor.commit();
    }

    /**
     * Reads the stored pattern into PW and falls back to "" when none was ever saved, which the
     * callers treat as no lock.
     */
    public void restoringPreferences(Context context) {
        SharedPreferences pre = context.getSharedPreferences("My_data", MODE_PRIVATE);
        PW = pre.getString("password", "");
    }

    /**
     * Attaches the adapter, listens for page changes, links the tab strip to the pager and gives
     * each tab its custom view, then marks the news feed tab selected.
     */
    public void setUpViewPager() {
        pagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this, listFragment);
        viewpager.setAdapter(pagerAdapter);
        // change header
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change sets the header title, recolors every tab and replays the
                // floating menu's entrance animation.
                tvHeader.setText(getResources().getString(tabTitles[position]));
                // Every tab is updated, not just the new one: the selected tab goes white and each
                // of the others goes gray.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    updateTab(tabLayout.getTabAt(i), position == i, position);
                }

                showHide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // header
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // Linking to the pager fills the tab strip from the adapter, so the custom views below are
        // set after this call.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
        // No page-change event fires for the first page, so its tab highlight and header title are
        // set directly here.
        updateTab(tabLayout.getTabAt(MiniFace_Var.TAB_NEW_FEEDS), true, MiniFace_Var.TAB_NEW_FEEDS);
        tvHeader.setText(getResources().getString(tabTitles[MiniFace_Var.TAB_NEW_FEEDS]));
    }

    /**
     * Colors one tab's icon by whether it is selected. When the selected page is the notifications
     * tab, it also hides the badge on every tab passed in, so opening that page clears the count.
     */
    private void updateTab(TabLayout.Tab tab, boolean isSelected, int position) {
        try {
            // custom view is read through reflection
            Method method = TabLayout.Tab.class.getDeclaredMethod("getCustomView");
            method.setAccessible(true);
            // The tab's custom view is obtained by a reflective call to getCustomView. Any failure
            // along the way, such as a missing view or a wrong cast, is caught below and only
            // logged.
            View tabview = (View) method.invoke(tab);

            CustomBragView customBragView = (CustomBragView) tabview.findViewById(R.id.imgTab);
            ImageView imageView = customBragView.getImgMain();

            if (position == MiniFace_Var.TAB_NOTIFICATION) {
                customBragView.hideBragView();
            }
            // Selected tabs get a white filter and the others the gray #FF7E7E7E.
            if (isSelected) {
                imageView.setColorFilter(Color.parseColor("#ffffff"));
            } else {
                imageView.setColorFilter(Color.parseColor("#FF7E7E7E"));
            }
            tab.setCustomView(tabview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a notification count on a tab's badge. A null count hides the badge, and errors are
     * caught and logged just as in updateTab.
     */
    public void updateCountTab(TabLayout.Tab tab, String count) {
        try {
            Method method = TabLayout.Tab.class.getDeclaredMethod("getCustomView");
            method.setAccessible(true);
            View tabview = (View) method.invoke(tab);
            CustomBragView imageView = (CustomBragView) tabview.findViewById(R.id.imgTab);
            if (count == null) {
                imageView.hideBragView();
            } else {
                imageView.setCount(count);
            }
            tab.setCustomView(tabview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finds the fragment shown on the current page through its pager tag. If none is found,
        // the back press is ignored.
        Fragment baseFragment = getActiveFragment(viewpager, viewpager.getCurrentItem());
        if (baseFragment != null) {
            if (baseFragment instanceof MiniFace_BaseFragment2) {
                // A false return means the fragment did not handle back. On the news feed this
                // leads to the rating prompt or finish, and on any other page it jumps back to the
                // news feed tab.
                if (!((MiniFace_BaseFragment2) baseFragment).onFragmentBackPressed()) {
                    if (baseFragment instanceof MiniFace_NewsFeed) {
                        rateAppBackpress();
                    } else {
                        viewpager.setCurrentItem(MiniFace_Var.TAB_NEW_FEEDS);
                    }
                }
            } else {
                // Fragments that are not MiniFace_BaseFragment2 are cast to MiniFace_FragmentA and
                // follow the same two-step back logic.
                if (!((MiniFace_FragmentA) baseFragment).onFragmentBackPressed()) {
                    if (baseFragment instanceof MiniFace_NewsFeed) {
                        rateAppBackpress();
                    } else {
                        viewpager.setCurrentItem(MiniFace_Var.TAB_NEW_FEEDS);
                    }
                }
            }
        }
    }

    /**
     * Shows a rating prompt until the user accepts it once, and after that closes the activity
     * directly.
     */
    public void rateAppBackpress() {
        final SharedPreferences sharedPreferences = getSharedPreferences("FirtInstall", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // "check" is 0 until "Yes" has been chosen. Choosing "Later" finishes without storing
        // anything, so the prompt comes back on the next exit.
        int checkFirst = getSharedPreferences("FirtInstall", MODE_PRIVATE).getInt("check", 0);
        if (checkFirst == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please go to the Play Store and rate your 5 favorite apps");
            builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            // "Yes" stores 1 and opens the store page but does not finish the activity. Every
            // later exit from the news feed then calls finish() at once.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    editor.putInt("check", 1);
                    editor.commit();
                    rateMyApplication();
                }
            });
            builder.create().show();
        } else {
            finish();
        }
    }

    /**
     * Opens the store listing for this package through a market: URI. If no app can handle it, the
     * exception is caught and only logged.
     */
    private void rateMyApplication() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the menu's slide-in animation 300 ms after a page change, using a Handler created on
     * the calling thread.
     */
    public void showHide() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                menuFAB.startAnimation(AnimationUtils.loadAnimation(MiniFace_MainActivity.this, R.anim.show_from_bottom_miniface));
            }
        }, 300);
    }

    /**
     * Returns the pager's current fragment only while the news feed tab is selected and that
     * fragment exists. Any other case returns null.
     */
    public MiniFace_FragmentA getCurrentFragmentInViewpager() {
        MiniFace_FragmentA page = (MiniFace_FragmentA) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
        if (viewpager.getCurrentItem() == MiniFace_Var.TAB_NEW_FEEDS && page != null) {
            return page;
        } else {
            return null;
        }
    }

    /**
     * Finds a page's fragment by the tag built below. The lookup only succeeds if the adapter
     * added the fragment under that same tag.
     */
    public Fragment getActiveFragment(ViewPager container, int position) {
        String name = makeFragmentName(container.getId(), position);
        return getSupportFragmentManager().findFragmentByTag(name);
    }

    /**
     * For example, a view id of 42 and index 2 give "android:switcher:42:2".
     */
    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * Loads the new-notifications page in an off-screen WebView with JavaScript enabled and
     * exposes MyJavaScriptInterface to it as HtmlViewer.
     */
    public void getParserGetCountNotification() {
        final WebView wv = new WebView(MiniFace_MainActivity.this);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(new MyJavaScriptInterface(MiniFace_MainActivity.this), "HtmlViewer");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each finished load, this script sends the page's full html markup to
                // HtmlViewer.showHTML.
                wv.loadUrl("javascript:window.HtmlViewer.showHTML" +
                        "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
        });
        wv.loadUrl(MiniFace_Var.LINK_NEW_NOTIFICATIONS);
    }

    /**
     * Bridge object that the page script calls. It passes the received markup to
     * MiniFace_LoadCountNotification, whose callback delivers the count.
     */
    class MyJavaScriptInterface {

        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * The annotation makes this method callable from JavaScript. Calls arrive from the
         * WebView's bridge and not from a view listener.
         */
        @JavascriptInterface
        public void showHTML(String html) {
            MiniFace_LoadCountNotification loadCountNotification = new MiniFace_LoadCountNotification(
                    new MiniFace_LoadCountNotification.CallBackLoadData() {
                        @Override
                        public void loadData(String count) {
                            // The count, or null to hide the badge, goes to the notification tab
                            // through updateCountTab.
                            updateCountTab(tabLayout.getTabAt(MiniFace_Var.TAB_NOTIFICATION), count);
                        }
                    }, html);
            loadCountNotification.execute();
        }
    }

    @Override
    protected void onStop() {
        // The broadcast service is started again whenever the activity stops, as it was in
        // onCreate.
        Intent serviceIntent = new Intent(getApplicationContext(), MiniFace_BroadcastService.class);
        startService(serviceIntent);

        super.onStop();
    }
}
