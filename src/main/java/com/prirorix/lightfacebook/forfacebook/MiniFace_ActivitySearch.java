/*
 * Shows a search screen: a toolbar titled Search whose back arrow finishes the activity, a banner
 * ad, and a MiniFace_SearchFragmentA placed in the layout's search container.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_SearchFragmentA;
import com.google.android.gms.ads.AdView;
import com.minetra.admob.AdmobController;

public class MiniFace_ActivitySearch extends FragmentActivity {

	private Toolbar toolbar;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_search_miniface);
		toolbar = (Toolbar) findViewById(R.id.toolbarSearch);
		toolbar.setTitle("Search");
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationIcon(R.drawable.lite_face_icon_back_miniface);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adView = (AdView) findViewById(R.id.adView);
		AdmobController.adBanner(adView,
				this.getResources().getString(R.string.app_id), this);
		// Runs last in onCreate, after setContentView, so R.id.framelayoutSearch exists when the
		// transaction commits.
		replaceFragmentSearch();
	}

	public void replaceFragmentSearch() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		MiniFace_SearchFragmentA searchFragment = new MiniFace_SearchFragmentA();

		// replace discards any fragment already in the container, so after the activity is
		// recreated the restored fragment gives way to a new instance.
		transaction.replace(R.id.framelayoutSearch, searchFragment);

		transaction.commit();
	}
}
