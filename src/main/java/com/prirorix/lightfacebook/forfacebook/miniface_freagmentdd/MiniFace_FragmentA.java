/*
 * Hosts one web view per page and hands the page-specific choices to a subclass. onCreateView
 * inflates the layout and wires the retry control, then onViewCreated calls loadPager, so webview
 * and btnRetry are assigned before the client that uses them is installed. Links the client does
 * not intercept load in place, and an intercepted link shows a dialog whose listener reloads the
 * current page. Back navigation walks the web view's own history.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirorix.lightfacebook.forfacebook.R;
import com.prirorix.lightfacebook.forfacebook.miniface_download.DownloadDialog;

/**
 * Base of every page: a web view with a retry control. loadPager prepares the web view, a finished
 * page goes to onLoadPagerfinsh unless isLoadHeader is true, a load error shows the retry control,
 * and a link to an mp4 opens DownloadDialog instead of loading.
 */
public abstract class MiniFace_FragmentA extends Fragment {

    /**
     * This is assigned in onCreateView and is null before that, which onFragmentBackPressed checks
     * for.
     */
    protected WebView webview;
    private View btnRetry;

    public abstract boolean isLoadHeader();

    public abstract void onLoadPagerfinsh(WebView mWebview, String url);

    public abstract void onclickRetry();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_miniface, container, false);
        webview = (WebView) view.findViewById(R.id.webview);
        btnRetry = view.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The control is hidden before the retry, so it reappears only if that load fails
                // again.
                btnRetry.setVisibility(View.GONE);
                onclickRetry();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadPager is called here rather than in onCreateView so that both view fields are
        // already set when the client captures them.
        loadPager();
    }

    public void loadPager() {
        // JavaScript must be on, because subclasses run their finish scripts as javascript: URLs.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The text is matched anywhere in the URL, so "mp4" in a path or query also opens
                // the dialog. Returning true stops the web view from loading that link.
                if (url.contains("mp4")) {
                    DownloadDialog downloadDialog = new DownloadDialog(getContext(), url);
                    downloadDialog.setReadLoadListner(new DownloadDialog.ReadLoadListner() {
                        @Override
                        public void ReadLoad() {
                            webview.reload();
                        }
                    });
                    downloadDialog.show();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that returns true from isLoadHeader gets no finish hook at all.
                if (!isLoadHeader()) {
                    onLoadPagerfinsh(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This only reveals the retry control, and the page stays as the web view left it.
                btnRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Goes back in the web view's history and returns true; returns false when there is none.
     */
    public boolean onFragmentBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return false;
    }
}
