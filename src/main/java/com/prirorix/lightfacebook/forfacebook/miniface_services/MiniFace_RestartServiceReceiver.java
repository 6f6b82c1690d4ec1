/*
 * Starts MiniFace_BroadcastService on every broadcast it receives, without checking the intent's
 * action, so a broadcast like the one that service sends from onDestroy starts it again.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MiniFace_RestartServiceReceiver extends BroadcastReceiver {
    private static final String TAG = MiniFace_RestartServiceReceiver.class.getSimpleName();
    @Override
    public void onReceive(final Context context, final Intent intent) {
        context.startService(new Intent(context.getApplicationContext(), MiniFace_BroadcastService.class));
    }
}
