/*
 * Wraps one SharedPreferences file as a lazily created singleton. Callers set a context with
 * setUpContext, call build to open the file named MiniFace_Var.ShareKeyTheme.NAME_SHARE_THEME,
 * then read or write typed values, and each save commits at once. saveKeytheme and getKeyTheme
 * store the theme key used by MiniFace_AppCustomizer.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

public class SharePreferencessLoader {
    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private static SharePreferencessLoader mInstanceSharePreferencesLoader;

    private int PREF_MODE = Context.MODE_PRIVATE;

    /**
     * The instance is created on the first call and reused after that, so the context and
     * preferences set on it are shared by every caller.
     */
    public static SharePreferencessLoader getInstance() {
        if (mInstanceSharePreferencesLoader == null) {
            mInstanceSharePreferencesLoader = new SharePreferencessLoader();
        }
        return mInstanceSharePreferencesLoader;
    }

    public SharePreferencessLoader setUpContext(Context pContext) {
        this.mContext = pContext;
        return this;
    }

    /**
     * Must run after setUpContext. Until it runs, any get, save or remove call dereferences a null
     * mSharedPreferences and throws NullPointerException.
     */
    public void build() {
        this.mSharedPreferences = mContext.getSharedPreferences(MiniFace_Var.ShareKeyTheme.NAME_SHARE_THEME, PREF_MODE);
    }
    /**
     * Returns a fresh editor on each call. Each single-value saver below uses one and commits,
     * which writes synchronously before returning.
     */
    public SharedPreferences.Editor saveValueToSharedPreferences() {
        return this.mSharedPreferences.edit();
    }


    public void remove(String pKeyName) {
        // A null key is ignored instead of being passed to the editor.
        if (pKeyName != null) {
            saveValueToSharedPreferences().remove(pKeyName).commit();
        }
    }

    public void saveValueToSharedPreferences(String pKeyName, String pValue) {
        saveValueToSharedPreferences().putString(pKeyName, pValue).commit();
    }

    public void saveValueToSharedPreferences(String pKeyName, int pValue) {
        saveValueToSharedPreferences().putInt(pKeyName, pValue).commit();
    }

    public void saveLongValueToSharedPreferences(String pKeyName, long pValue) {
        saveValueToSharedPreferences().putLong(pKeyName, pValue).commit();
    }

    public void saveValueToSharedPreferences(String pKeyName, boolean pValue) {
        saveValueToSharedPreferences().putBoolean(pKeyName, pValue).commit();
    }


    public String getValueFromPreferences(String pKeyName, String pDefaultValue) {
        return this.mSharedPreferences.getString(pKeyName, pDefaultValue);
    }

    public int getValueFromPreferences(String pKeyName, int pDefaultValue) {
        return this.mSharedPreferences.getInt(pKeyName, pDefaultValue);
    }

    public long getValueLongFromPreferences(String pKeyName, long pDefaultValue) {
        return this.mSharedPreferences.getLong(pKeyName, pDefaultValue);
    }


    public void saveKeytheme(int key) {
        saveValueToSharedPreferences(MiniFace_Var.ShareKeyTheme.KEY_THEME, key);
    }

    public int getKeyTheme() {
        // When no theme has been saved, the default is "Green darner".
        return getValueFromPreferences(MiniFace_Var.ShareKeyTheme.KEY_THEME, MiniFace_Var.TypeTheme.THEME_GREEN_DARNER);
    }
}
