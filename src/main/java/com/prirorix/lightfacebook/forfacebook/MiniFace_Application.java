/*
 * When the process starts, builds the shared preferences singleton with the application context,
 * sets the external-storage folder for saved files, and starts MiniFace_BroadcastService. The same
 * service start is repeated on low memory and on termination.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.prirorix.lightfacebook.forfacebook.miniface_download.Constants;
import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_BroadcastService;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.SharePreferencessLoader;

public class MiniFace_Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		createShare();
		// The trailing slash lets a file name be appended directly to this path.
		Constants.mPathSaveFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FacebookVideo/";
		Intent service = new Intent(getApplicationContext(), MiniFace_BroadcastService.class);
		startService(service);
	}

	public void createShare() {
		SharePreferencessLoader share = SharePreferencessLoader.getInstance();
		share.setUpContext(this).build();
	}
	

	@Override
	public void onLowMemory() {
		Intent serviceLow = new Intent(getApplicationContext(), MiniFace_BroadcastService.class);
		// startService on a service that is already running creates no second instance; it
		// delivers another start request.
		startService(serviceLow);
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Intent serviceLow = new Intent(getApplicationContext(), MiniFace_BroadcastService.class);
		startService(serviceLow);
		super.onTerminate();
	}
	
}
