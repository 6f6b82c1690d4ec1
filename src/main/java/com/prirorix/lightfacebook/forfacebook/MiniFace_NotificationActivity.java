/*
 * Shows a web page passed in the launching intent under the extra "notiLink". It loads the page in
 * a WebView with JavaScript enabled and a MiniFace_MyWebClient as its client. If the intent has no
 * extras, or lacks that key, nothing is loaded and the view stays empty.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_MyWebClient;

public class MiniFace_NotificationActivity extends AppCompatActivity {
    /**
     * Stays empty unless the intent supplies the link.
     */
    String notiLink = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_miniface);

        WebView wvNoti = (WebView) findViewById(R.id.wvNoti);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("notiLink")) {
                notiLink = getIntent().getExtras().getString("notiLink");

                wvNoti.setWebViewClient(new MiniFace_MyWebClient());

                wvNoti.getSettings().setJavaScriptEnabled(true);
                wvNoti.loadUrl(notiLink);
            }
        }
    }
}
