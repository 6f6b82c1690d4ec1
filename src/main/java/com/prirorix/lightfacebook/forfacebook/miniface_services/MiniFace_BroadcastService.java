/*
 * Keeps notification polling running. Each start command schedules a repeating wake-up alarm that
 * starts MiniFace_ServiceGetNoti, and destruction sends a broadcast that
 * MiniFace_RestartServiceReceiver answers by starting this service again. processHTML stores page
 * HTML handed in from JavaScript.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Calendar;

public class MiniFace_BroadcastService extends Service {
    private String LOG_TAG = null;
    private String strHtml = null;
    WebView wvMain = null;

    @Override
    public void onCreate() {
        super.onCreate();
        LOG_TAG = this.getClass().getSimpleName();
    }

    @JavascriptInterface
    public void processHTML(final String html) {
        // A null argument is ignored, so strHtml keeps the last non-null page.
        if (html != null) {
            strHtml = html;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        Intent getNotiIntent = new Intent(this, MiniFace_ServiceGetNoti.class);
        // Request code 0 with the same intent yields the same PendingIntent on every start, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, getNotiIntent, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000, pendingIntent);
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(final Intent arg0) {
        return null;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent broadcastIntent = new Intent("YouWillNeverKillMe");
        sendBroadcast(broadcastIntent);
    }
}
