/*
 * Works like the friend-request page but for MiniFace_Var.LINK_MORE. loadPager loads that link and
 * requests a full-screen ad, onclickRetry reloads it, and onLoadPagerfinsh hides the element with
 * id 'header' by running a script in the finished page.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prirorix.lightfacebook.forfacebook.R;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;
import com.minetra.admob.AdmobController;

public class MiniFace_MoreFace extends MiniFace_FragmentA {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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
        webview.loadUrl(MiniFace_Var.LINK_MORE);
    }

    @Override
    public void loadPager() {
        super.loadPager();
        // onclickRetry loads this same link, so both entry points end on the same page.
        webview.loadUrl(MiniFace_Var.LINK_MORE);
        // The ad request passes the app and full-screen unit ids from string resources. Only the
        // last integer argument differs from the friend-request page.
        AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), getContext(), 2, 4);
    }
}
