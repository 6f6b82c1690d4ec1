package com.prirorix.lightfacebook.forfacebook.miniface_utils;

import android.app.Activity;
import android.content.Context;

import com.prirorix.lightfacebook.forfacebook.R;

public class MiniFace_AppCustomizer {
    /**
     * Position in this list is the theme key used by setSettingsThemeAndLayout. For example, index
     * 3 is "Green darner", which maps to AppTheme_green_darner. Keep the order of both in step.
     */
    public static final CharSequence[] choiceList = {"Light",
            "Dark", "Bright lilac", "Green darner", "Light indigo", "Light red", "Mandarin sorbet", "Pico pink", "Pink glamour",
            "Shy moment", "Sour lemon", "Light Green", "Spiro disco", "Weird green", "Brown"};

    /**
     * Must be called before the activity inflates its views for the theme to apply. Keys outside 0
     * to 14 leave the current theme unchanged.
     */
    public static void setSettingsThemeAndLayout(Activity activity, int keyTheme) {
        if (keyTheme == 0) {
            activity.setTheme(R.style.AppTheme_Light);
        } else if (keyTheme == 1) {
            activity.setTheme(R.style.AppTheme_Dark);
        } else if (keyTheme == 2) {
            activity.setTheme(R.style.AppTheme_Bright_lilac);
        } else if (keyTheme == 3) {
            activity.setTheme(R.style.AppTheme_green_darner);
        } else if (keyTheme == 4) {
            activity.setTheme(R.style.AppTheme_light_indigo);
        } else if (keyTheme == 5) {
            activity.setTheme(R.style.AppTheme_light_red);
        } else if (keyTheme == 6) {
            activity.setTheme(R.style.AppTheme_mandarin_sorbet);
        } else if (keyTheme == 7) {
            activity.setTheme(R.style.AppTheme_pico_pink);
        } else if (keyTheme == 8) {
            activity.setTheme(R.style.AppTheme_pink_glamour);
        } else if (keyTheme == 9) {
            activity.setTheme(R.style.AppTheme_shy_moment);
        } else if (keyTheme == 10) {
            activity.setTheme(R.style.AppTheme_sour_lemon);
        } else if (keyTheme == 11) {
            activity.setTheme(R.style.AppTheme_light_green);
        } else if (keyTheme == 12) {
            activity.setTheme(R.style.AppTheme_spiro_disco);
        } else if (keyTheme == 13) {
            activity.setTheme(R.style.AppTheme_weird_green);
        } else if (keyTheme == 14) {
            activity.setTheme(R.style.AppTheme_BROWN);
        }
    }

    /**
     * The context parameter is not used. The singleton loader must already have had setUpContext
     * and build called.
     */
    public static int getTheme(Context context) {
        SharePreferencessLoader preferences = SharePreferencessLoader.getInstance();
        return preferences.getKeyTheme();
    }
}
