/*
 * Checks for a new notification each time it is started. onStartCommand launches GetHtmlAsync,
 * which fetches the notifications page with Jsoup, takes the first entry and compares its text
 * with the last text saved in the STR_NOTI preferences. Only when the text has changed does it
 * save the new text, bind MiniFace_KillNotificationsService and post a notification whose tap
 * opens MiniFace_NotificationActivity with the entry's link. MiniFace_BroadcastService's repeating
 * alarm drives these starts.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.webkit.CookieManager;

import com.prirorix.lightfacebook.forfacebook.MiniFace_NotificationActivity;
import com.prirorix.lightfacebook.forfacebook.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MiniFace_ServiceGetNoti extends Service {
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    public static String STR_NOTI = "STR_NOTI";
    private String strNoti = "";
    private String linkFb="https://m.facebook.com";

    /**
     * On connection the binder is cast to KillBinder, and its service field is used to start
     * MiniFace_KillNotificationsService. A binder of any other type would throw
     * ClassCastException.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            ((MiniFace_KillNotificationsService.KillBinder) binder).service.startService(new Intent(getApplicationContext(), MiniFace_KillNotificationsService.class));
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        try {
            // The catch covers only launching the task. Errors inside doInBackground are not seen
            // here.
            new GetHtmlAsync().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(final Intent arg0) {
        return null;
    }

    /**
     * Splits the site's cookie header on ';' and keeps the value of the last entry whose text
     * contains cookieName, so a substring also matches. For 'a=1; ab=2' and name 'a' it returns
     * '2'. Returns null when there are no cookies or no match.
     */
    public String getCookie(String siteName, String cookieName) {
        String cookieValue = null;
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies != null) {
            String[] cookieList = cookies.split(";");
            for (String cookie : cookieList) {
                if (cookie.contains(cookieName)) {
                    String[] keyValue = cookie.split("=");
                    cookieValue = keyValue[1];
                }
            }
        }
        return cookieValue;
    }

    class GetHtmlAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Document mDocument = null;
            try {
                // With no connected or connecting network, the task ends before any request is
                // made.
                if (!isOnline()) {
                    return null;
                }
                //get current html
                String url = "https://m.facebook.com/";
                CookieManager.getInstance().setCookie(url, "key=value");
                String cookie = CookieManager.getInstance().getCookie(url);
                mDocument = Jsoup.connect(linkFb+"/notifications.php").cookie(cookie, "key=value").get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException from the request leaves mDocument null, so the task stops here
            // without touching the stored text.
            if (mDocument == null) {
                return null;
            }

            Elements mElement = mDocument.select("div#notifications_list div.aclb");
            String strContent;
            String link;
            if (mElement.size() != 0) {
                // Keeps the text before the first period. For example, 'Someone commented. Just
                // now' gives 'Someone commented', and text with no period is kept whole.
                strContent = mElement.get(0).text().split("\\.")[0];

                link = mElement.get(0).select("div.touchable-notification a.touchable").attr("href");
                // attr returns an empty string when no matching anchor exists, which leaves link
                // as just the site root.
                link = linkFb + link;
                SharedPreferences prefs = getSharedPreferences(STR_NOTI, MODE_PRIVATE);
                strNoti = prefs.getString("notiContent", "");

                // Only the most recent entry is remembered, so an entry shown before that returns
                // after a different one is notified again.
                if (strNoti.equals(strContent)) {
                    //khong lam gi hoac lay lan doc
                } else {
                    //cap nhap va thong bao
                    SharedPreferences.Editor editor = getSharedPreferences(STR_NOTI, MODE_PRIVATE).edit();
                    editor.putString("notiContent", strContent);
                    // commit writes synchronously, and this method already runs off the main
                    // thread.
                    editor.commit();

                    bindService(new Intent(getApplicationContext(), MiniFace_KillNotificationsService.class), mConnection, Context.BIND_AUTO_CREATE);
                    mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mBuilder = new NotificationCompat.Builder(getApplicationContext());
                    Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.lite_face_icon144_miniface);
                    Intent myIntent = new Intent(getApplicationContext(), MiniFace_NotificationActivity.class);
                    myIntent.putExtra("notiLink", link);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_CANCEL_CURRENT discards any earlier PendingIntent for this activity and
                    // request code 0, so a tap always carries the new notiLink.
                    PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),  0,  myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    mBuilder.setContentTitle(getResources().getString(R.string.app_name))
                            .setContentText(strContent)
                            .setLargeIcon(icon)
                            .setSmallIcon(R.drawable.lite_face_icon144_miniface)
                            .setContentIntent(contentIntent)
                            .setAutoCancel(true);
                    // The fixed NOTIFICATION_ID makes each new notification replace the previous
                    // one instead of stacking.
                    mNotifyManager.notify(MiniFace_KillNotificationsService.NOTIFICATION_ID, mBuilder.build());
                }
            }

            return null;
        }


    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and is connected or connecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
