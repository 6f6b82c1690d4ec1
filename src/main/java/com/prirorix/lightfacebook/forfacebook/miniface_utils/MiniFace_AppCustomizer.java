/*
 * Maps a stored theme key to an activity style. setSettingsThemeAndLayout checks the key against
 * the MiniFace_Var.TypeTheme constants and applies the matching style, getTheme reads the saved
 * key from SharePreferencessLoader, and choiceList holds fifteen display names for the choices.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_utils;

import android.app.Activity;
import android.content.Context;

import com.prirorix.lightfacebook.forfacebook.R;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

public class MiniFace_AppCustomizer {
    /**
     * There are fifteen labels, matching the fifteen style branches below. This class does not
     * link a label's position to a key.
     */
    public static final CharSequence[] choiceList = {"Light",
            "Dark", "Bright lilac", "Green darner", "Light indigo", "Light red", "Mandarin sorbet", "Pico pink", "Pink glamour",
            "Shy moment", "Sour lemon", "Light Green", "Spiro disco", "Weird green", "Brown"};

    /**
     * setTheme affects only views inflated afterwards, so this must run before the activity sets
     * its content view. A key that matches none of the fifteen constants leaves the activity's
     * current theme unchanged.
     */
    public static void setSettingsThemeAndLayout(Activity activity, int keyTheme) {
        if (keyTheme == MiniFace_Var.TypeTheme.THEME_LIGHT) {
            activity.setTheme(R.style.AppTheme_Light);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_DARK) {
            activity.setTheme(R.style.AppTheme_Dark);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_BRIGHT_LILAC) {
            activity.setTheme(R.style.AppTheme_Bright_lilac);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_GREEN_DARNER) {
            activity.setTheme(R.style.AppTheme_green_darner);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_LIGHT_INDIGO) {
            activity.setTheme(R.style.AppTheme_light_indigo);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_LIGHT_RED) {
            activity.setTheme(R.style.AppTheme_light_red);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_MANDARIN_SORBET) {
            activity.setTheme(R.style.AppTheme_mandarin_sorbet);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_PICO_PINK) {
            activity.setTheme(R.style.AppTheme_pico_pink);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_PINK_GLAMOUR) {
            activity.setTheme(R.style.AppTheme_pink_glamour);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_SHY_MOMENT) {
            activity.setTheme(R.style.AppTheme_shy_moment);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_SOUR_LEMON) {
            activity.setTheme(R.style.AppTheme_sour_lemon);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_LIGHT_GREEN) {
            activity.setTheme(R.style.AppTheme_light_green);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_SPIRO_DISCO) {
            activity.setTheme(R.style.AppTheme_spiro_disco);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_WEIRD_GREEN) {
            activity.setTheme(R.style.AppTheme_weird_green);
        } else if (keyTheme == MiniFace_Var.TypeTheme.THEME_BROWN) {
            activity.setTheme(R.style.AppTheme_BROWN);
        }
    }

    /**
     * The value comes from the SharePreferencessLoader singleton rather than from context.
     * setUpContext and build must already have been called on it, or reading its preferences
     * throws NullPointerException. With nothing saved, it returns the green darner key.
     */
    public static int getTheme(Context context) {
        return SharePreferencessLoader.getInstance().getKeyTheme();
    }
}
