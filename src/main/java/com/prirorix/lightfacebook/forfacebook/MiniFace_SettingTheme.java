/*
 * Activity that only inflates its settings layout and adds no logic of its own, so any behaviour
 * comes from that layout.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MiniFace_SettingTheme extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lite_face_activity_setting_theme_miniface);

    }
}
