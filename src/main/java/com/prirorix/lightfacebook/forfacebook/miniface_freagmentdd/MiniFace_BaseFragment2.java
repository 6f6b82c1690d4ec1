/*
 * Each subclass fixes one link in its constructor, and both loadPager and the retry control load
 * that link. Returning false from isLoadHeader sends every finished page to onLoadPagerfinsh,
 * whose script hides the element with id header.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

import android.webkit.WebView;

/**
 * A page that loads one link, with the site header hidden as in MiniFace_FriendRequest.
 */
public abstract class MiniFace_BaseFragment2 extends MiniFace_FragmentA {

    private final String link;

    protected MiniFace_BaseFragment2(String link) {
        this.link = link;
    }

    @Override
    public boolean isLoadHeader() {
        return false;
    }

    @Override
    public void onLoadPagerfinsh(WebView mWebview, String url) {
        mWebview.loadUrl("javascript:(function() {" +
                "document.getElementById('header').style.display='none';" +
                "})()");
    }

    @Override
    public void onclickRetry() {
        webview.loadUrl(link);
    }

    @Override
    public void loadPager() {
        // This runs first so that JavaScript and the client are set before the link loads.
        super.loadPager();
        webview.loadUrl(link);
    }
}
