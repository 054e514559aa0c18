// Stand-in for the ad SDK (not the real SDK): it shows no ads. Each show call logs one line under
// the tag "AdSdk", and the settings the app reads are the public fields below.
package adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import adsdk.common.callback.ActionCallback;
import adsdk.common.callback.AdListener;
import adsdk.common.callback.InitCallback;

import java.util.Arrays;

public class AdSdk {
  public static boolean suppressed = false;
  public static boolean rollEnabled = false;
  public static boolean rewardEnabled = true;
  public static boolean rewardVideoReady = true;
  public static boolean interstitialReady = true;
  public static boolean popupEnabled = false;
  public static boolean popupOnResume = true;
  public static int rewardRate = 30;
  public static int interstitialRate = 80;
  public static int idleIntervalSeconds = 0;

  private static Context context;
  private static AdListener listener;
  private static long lastActiveTime;
  private static long adTimeout;
  private static final Handler handler = new Handler(Looper.getMainLooper());

  public static void log(String line) {
    Log.i("AdSdk", line);
  }

  public static void init(Context context) {
    AdSdk.context = context;
  }

  public static void start(Activity activity, InitCallback callback) {
    handler.post(callback::onInitialized);
  }

  public static void attach(Activity activity, AdListener listener, String[] ids, Object extras) {
    AdSdk.listener = listener;
  }

  public static void showDefaultAd(String tag) {
    log("showDefaultAd " + tag);
  }

  public static void showInterstitial(String scene) {
    log("showInterstitial " + scene);
    handler.post(() -> listener.onAdState(1, "INTERSTITIAL"));
  }

  public static void showRewardVideo(String scene) {
    log("showRewardVideo " + scene);
    handler.post(() -> listener.onAdState(1, "REWARDVIDEO"));
  }

  public static void showExitAd(String tag) {
    log("showExitAd " + tag);
  }

  public static void showPopup(Activity activity, ActionCallback callback) {
    log("showPopup");
    handler.post(callback::onComplete);
  }

  public static boolean isSuppressed() {
    return suppressed;
  }

  public static boolean isRollEnabled() {
    return rollEnabled;
  }

  public static boolean isRewardEnabled() {
    return rewardEnabled;
  }

  public static boolean isRewardVideoReady() {
    return rewardVideoReady;
  }

  public static boolean isInterstitialReady() {
    return interstitialReady;
  }

  public static boolean isPopupEnabled() {
    return popupEnabled;
  }

  public static boolean shouldShowPopupOnResume() {
    return popupOnResume;
  }

  public static int getRewardRate() {
    return rewardRate;
  }

  public static int getInterstitialRate() {
    return interstitialRate;
  }

  /** In seconds; 0 leaves the idle ad off. */
  public static int getIdleInterval() {
    return idleIntervalSeconds;
  }

  public static String getBrand() {
    return Build.BRAND.toLowerCase();
  }

  public static void onTouch(MotionEvent event) {
    lastActiveTime = System.currentTimeMillis();
  }

  public static void onIdleAdShown() {
    lastActiveTime = System.currentTimeMillis();
  }

  public static long getLastActiveTime() {
    return lastActiveTime;
  }

  public static long getAdTimeout() {
    return adTimeout;
  }

  public static void setAdTimeout(long millis) {
    adTimeout = millis;
  }

  public static void onExit(Activity activity) {
    activity.finish();
  }

  public static void onResume(Activity activity) {
    log("onResume " + activity.getClass().getSimpleName());
  }

  public static void onPause(Activity activity) {
    log("onPause " + activity.getClass().getSimpleName());
  }

  public static void onDestroy(Activity activity) {
    log("onDestroy " + activity.getClass().getSimpleName());
  }

  public static void onActivityResult(Activity activity, int request, int result, Intent data) {
    log("onActivityResult " + request + " " + result);
  }

  public static void onRequestPermissionsResult(
      Activity activity, int request, String[] permissions, int[] results) {
    log("onRequestPermissionsResult " + request + " " + Arrays.toString(permissions));
  }

  public static void preload() {
    log("preload");
  }

  public static void setTags(String[] tags) {
    log("setTags " + Arrays.toString(tags));
  }

  public static void configure(String[] rates) {
    log("configure " + Arrays.toString(rates));
  }
}
