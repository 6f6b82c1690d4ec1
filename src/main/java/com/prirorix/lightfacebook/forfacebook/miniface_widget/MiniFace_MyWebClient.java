package com.prirorix.lightfacebook.forfacebook.miniface_widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link in the same web view instead of handing it to a browser.
 */
public class MiniFace_MyWebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps every link, whatever its scheme, inside this view.
        view.loadUrl(url);
        return true;
    }
}
