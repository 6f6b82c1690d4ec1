package com.prirorix.lightfacebook.forfacebook.miniface_services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by MiniFace_ServiceGetNoti. When the system creates it again after the app was killed, it
 * clears the notification that the poller posted.
 */
public class MiniFace_KillNotificationsService extends Service {
    /**
     * The poller posts under this id, and onCreate cancels only this id. The tests read it too.
     */
    public static int NOTIFICATION_ID = 1111;

    public class KillBinder extends Binder {
        public final Service service;

        public KillBinder(Service service) {
            this.service = service;
        }
    }

    /**
     * A client that binds gets the running instance through KillBinder.service.
     */
    private final IBinder mBinder = new KillBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by id only, so notifications posted under other ids stay.
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
