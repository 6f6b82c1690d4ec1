/*
 * Shows the check-login screen; onCreate only inflates its layout.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

public class CheckLoginActivity extends FragmentActivity {

    /**
     * A fixed-size list of two permission names: Arrays.asList rejects add and remove.
     */
    static final List<String> FB_PERMISSIONS = Arrays.asList("public_profile", "user_friends");

	private Button loginFacebook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lite_face_activity_check_login_miniface);
	}
}
