/*
 * Shows one of five screens (messages, search, check in, status update, photo upload) in a single
 * container, chosen by the action string of the launching intent. onCreate applies the stored
 * theme, sets up a toolbar whose back arrow finishes the activity, and passes the intent to
 * doSomethingWithIntent, which sets the title and calls the matching replaceFragment method. Back
 * presses go first to the fragment in the container, which decides whether the activity closes.
 * The banner ad pauses and resumes with the activity.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_CheckInFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_Data;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_FragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_SearchFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_UpdateStatusFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_UploadPhotoFragmentA;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.MiniFace_AppCustomizer;
import com.prirorix.lightfacebook.forfacebook.miniface_utils.SharePreferencessLoader;
import com.google.android.gms.ads.AdView;
import com.minetra.admob.AdmobController;

public class ActivityConversation extends FragmentActivity {

	private Toolbar toolbar;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before any content is set, because the platform rejects window features
		// requested after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// Theme and layout settings from stored preferences are applied before the layout is
		// inflated, so they are in place when the views are created.
		MiniFace_AppCustomizer.setSettingsThemeAndLayout(this,
				SharePreferencessLoader.getInstance().getKeyTheme());
		setContentView(R.layout.lite_face_activity_activity_conversation_miniface);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationIcon(R.drawable.lite_face_icon_back_miniface);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Needs toolbar to be assigned first, since each branch sets its title.
		doSomethingWithIntent(getIntent());
		
		adView = (AdView) findViewById(R.id.adView);
		AdmobController.adBanner(adView,
				this.getResources().getString(R.string.app_id), this);

		// Uses the same app id string as the banner, plus a separate full-screen ad unit id.
		AdmobController.adFullScreen(
				this.getResources().getString(R.string.app_id),
				this.getResources().getString(R.string.full_ads_unit_id), this,
				2, 3);
	}

	@Override
	protected void onPause() {
		// adView is assigned in onCreate, so these calls rely on the layout containing
		// R.id.adView.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	public void doSomethingWithIntent(Intent intent) {
		// A null intent closes the activity. A null or unrecognized action leaves the container
		// empty and keeps the toolbar's current title.
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				// Example: action "action_search" titles the toolbar Search and puts a new
				// MiniFace_SearchFragmentA in the container.
				if (action.equals("action_conversation")) {
					toolbar.setTitle("Messages");
					replaceFragmentConversation();
				} else if (action.equals("action_search")) {
					toolbar.setTitle("Search");
					replaceFragmentSearch();
				} else if (action.equals("action_check_in")) {
					toolbar.setTitle("Check In");
					replaceFragmentCheckIn();
				} else if (action.equals("action_update_status")) {
					toolbar.setTitle("Update Status");
					replaceFragmentUpdateStatus();
				} else if(action.equals("action_upload_image")){
					toolbar.setTitle("Upload Photo");
					replaceFragmentUploadPhoto();
				}
			}
		} else
			finish();

	}

	/**
	 * replace removes any fragment in framelayoutconversation and adds a new instance. The
	 * transaction is not added to the back stack, so the previous fragment is discarded, not
	 * restored on back. The four methods below follow the same pattern.
	 */
	public void replaceFragmentCheckIn() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		MiniFace_CheckInFragmentA checkInFragment = new MiniFace_CheckInFragmentA();

		transaction.replace(R.id.framelayoutconversation, checkInFragment);

		// commit schedules the change for later on the main thread, so findFragmentById may not
		// see the new fragment right after this call.
		transaction.commit();
	}

	public void replaceFragmentUpdateStatus() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		MiniFace_UpdateStatusFragmentA updateStatusFragment = new MiniFace_UpdateStatusFragmentA();

		transaction.replace(R.id.framelayoutconversation, updateStatusFragment);

		transaction.commit();
	}

	public void replaceFragmentSearch() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		MiniFace_SearchFragmentA searchFragment = new MiniFace_SearchFragmentA();

		transaction.replace(R.id.framelayoutconversation, searchFragment);

		transaction.commit();
	}

	public void replaceFragmentConversation() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		MiniFace_Data conversationFragment = new MiniFace_Data();

		transaction.replace(R.id.framelayoutconversation, conversationFragment);

		transaction.commit();
	}
	
	public void replaceFragmentUploadPhoto() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		MiniFace_UploadPhotoFragmentA uploadPhotoFragment = new MiniFace_UploadPhotoFragmentA();

		transaction.replace(R.id.framelayoutconversation, uploadPhotoFragment);

		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		// The cast assumes every fragment placed in the container extends MiniFace_FragmentA.
		MiniFace_FragmentA currentTab = (MiniFace_FragmentA) fm
				.findFragmentById(R.id.framelayoutconversation);
		if (currentTab != null) {
			// The activity finishes only when the fragment returns false, meaning it did not
			// consume the press. super.onBackPressed is never called, so with an empty container
			// back does nothing.
			if (!currentTab.onFragmentBackPressed()) {
				finish();
			}
		}
	}
}
