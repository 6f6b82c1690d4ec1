/*
 * Loads AdMob banner and interstitial ads and decides when an interstitial is shown, using
 * counters and a flag read and written through SharePreAdmobManager. adFullScreen counts calls up
 * to appear and shows the first interstitial there. After that it counts up to appearRepeat for
 * each later ad.
 */
package com.minetra.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdmobController {
  /**
   * Holds the interstitial most recently created by showAdMob, and the load listener reads this
   * field.
   */
  public static InterstitialAd mInterstitialAd;

  public static void adBanner(AdView adView, String appID, Context c) {
    MobileAds.initialize(c, appID);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }

  public static void adFullScreen(String appID, String unitID, Context c, int appear, int appearRepeat) {
    int numberAdmob = SharePreAdmobManager.getInstance().getAdmobFirst(c);
    boolean checkFirst = SharePreAdmobManager.getInstance().getCheckFirst(c);
    // With appear 3, the counter rises by one each call until it reads 3. Then the ad shows and
    // the flag is set, so later calls take the repeat branch.
    if (numberAdmob == appear && !checkFirst) {
      showAdMob(c, appID, unitID);
      SharePreAdmobManager.getInstance().putCheckFirst(c, true);
    } else {
      if (!checkFirst) {
        SharePreAdmobManager.getInstance().putAdmobFirst(c, numberAdmob + 1);
      } else {
        int numberAgain = SharePreAdmobManager.getInstance().getAdmobAgain(c);
        if (numberAgain == appearRepeat) {
          showAdMob(c, appID, unitID);
          // After an ad the counter resets to 1. With appearRepeat 3, ads then show on every third
          // call (1, 2, 3).
          SharePreAdmobManager.getInstance().putAdmobAgain(c, 1);
        } else {
          SharePreAdmobManager.getInstance().putAdmobAgain(c, numberAgain + 1);
        }
      }
    }
  }

  public static void showAdMob(Context c, String appId, String unitID) {
    MobileAds.initialize(c, appId);
    mInterstitialAd = new InterstitialAd(c);
    mInterstitialAd.setAdUnitId(unitID);
    // The ad loads asynchronously, so the listener shows it once loading finishes.
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        mInterstitialAd.show();
      }
    });
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
    mInterstitialAd.show();
  }
}
