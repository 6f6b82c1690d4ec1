/*
 * Stores two int counters and one boolean flag in the private "share_admob" preferences file,
 * behind a single shared instance that is created lazily. Each getter reopens the file through the
 * given Context. Each put commits synchronously, so a read made right after a put already sees the
 * new value.
 */
package com.minetra.admob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the interstitial counters of AdmobController in the "share_admob" preferences file. Both
 * counters start at 1 and the first-ad flag at false.
 */
public class SharePreAdmobManager {
  private static SharePreAdmobManager mInstance;

  /**
   * The instance keeps no fields, because all state lives in the preferences file.
   */
  public static SharePreAdmobManager getInstance() {
    if (mInstance == null) {
      mInstance = new SharePreAdmobManager();
    }
    return mInstance;
  }

  private SharedPreferences getPreferences(Context c) {
    return c.getSharedPreferences("share_admob", Context.MODE_PRIVATE);
  }

  public int getAdmobFirst(Context c) {
    return getPreferences(c).getInt("admob_first", 1);
  }

  public void putAdmobFirst(Context c, int number) {
    getPreferences(c).edit().putInt("admob_first", number).commit();
  }

  public boolean getCheckFirst(Context c) {
    return getPreferences(c).getBoolean("check_first", false);
  }

  public void putCheckFirst(Context c, boolean checkFirst) {
    getPreferences(c).edit().putBoolean("check_first", checkFirst).commit();
  }

  public int getAdmobAgain(Context c) {
    return getPreferences(c).getInt("admob_again", 1);
  }

  public void putAdmobAgain(Context c, int number) {
    getPreferences(c).edit().putInt("admob_again", number).commit();
  }
}
