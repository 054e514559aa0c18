package com.lorvavo.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import adsdk.common.callback.ActionCallback;
import adsdk.common.util.StringCodec;
import adsdk.core.AdSdk;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class AdManager {

  public interface RewardListener {
    void onReward(boolean success);
  }

  private static double maxIdleMillis = 48000;

  private static int showCount = 0;

  private static String targetClass = "";

  private static String targetMethod = "";

  private static Activity activity;

  private static RewardListener rewardCallback;

  private static boolean rewardRequested;

  private static boolean paused;

  private static boolean gameEventPending;

  private static long fallbackIntervalMillis = 16000;

  private static final Handler handler = new Handler(Looper.getMainLooper());

  // Checks every second whether the player has been idle long enough to show an ad.
  private static final Runnable idleChecker = new Runnable() {
    @Override
    public void run() {
      try {
        long lastActive = AdSdk.getLastActiveTime();
        if (!isSuppressed()) {
          if (!paused && lastActive > 0) {
            long diff = System.currentTimeMillis() - lastActive;
            if (diff > maxIdleMillis + (showCount * 1000L)) {
              onIdleTimeout();
            }
          }
        }
        handler.postDelayed(this, 1000);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  public static void showAd(String scene) {
    updateTimeout(scene);
    com.lorvavo.android.DuckLog.log("showInter: " + scene);
    if (!isSuppressed()) {
      if ("eventExit".equals(scene)) {
        if (!CompatUtils.isVivo()) {
          showExit("");
        }
      } else {
        if (AdSdk.isRollEnabled()) {
          rollAd();
        } else {
          showDefaultAd();
        }
      }
    }
  }

  public static void showExit(String tag) {
    AdSdk.showExitAd(tag);
  }

  private static void rollAd() {
    int roll = new Random().nextInt(100);
    if (isSuppressed() || !CompatUtils.isChineseBrand()) {
      requestAd("");
      return;
    }
    showAdByRoll(roll);
  }

  private static void deliverReward(final boolean result) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (rewardCallback != null) {
          rewardCallback.onReward(result);
        }
        gameEventPending = false;
        rewardCallback = null;
        if (TextUtils.isEmpty(targetClass)) {
          initTargets();
        }
        CompatUtils.invokeStatic(targetClass, targetMethod, result);
        if (rewardRequested) {
          if (result) {
            Toast.makeText(activity, "观看广告成功", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  public static void requestRewardVideo() {
    rewardRequested = true;
    if (!AdSdk.isRewardEnabled()) {
      deliverReward(false);
      new Handler(Looper.getMainLooper())
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  if (rewardRequested) {
                    Toast.makeText(activity, "暂无广告", Toast.LENGTH_SHORT).show();
                  }
                }
              },
              500);
      return;
    }
    if (AdSdk.isRewardVideoReady()) {
      AdSdk.showRewardVideo("");
    } else {
      if (!isSuppressed() && AdSdk.isInterstitialReady()) {
        gameEventPending = true;
        requestAd("gameEvent");
      } else {
        deliverReward(false);
        new Handler(Looper.getMainLooper())
            .postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    if (rewardRequested) {
                      Toast.makeText(activity, "暂无广告", Toast.LENGTH_SHORT).show();
                    }
                  }
                },
                500);
      }
    }
  }

  public static void showPopup() {
    if (!isSuppressed() && !CompatUtils.isXiaomi()) {
      AdSdk.showPopup(
          activity,
          new ActionCallback() {
            @Override
            public void onComplete() {}
          });
    }
  }

  public static void onTouch(MotionEvent motionEvent) {
    AdSdk.onTouch(motionEvent);
  }

  static void onIdleTimeout() {
    triggerIdleAd();
  }

  // Picks a reward video, an interstitial or an exit ad depending on the rolled value.
  private static void showAdByRoll(int value) {
    int videoLimit = AdSdk.getRewardRate();
    int eventLimit = AdSdk.getInterstitialRate();
    if (value < videoLimit) {
      requestRewardVideo();
      rewardRequested = false;
    } else {
      if (value < eventLimit) {
        requestAd("gameEvent");
      } else {
        showExit("");
      }
    }
  }

  public static void init(Activity activity) {
    AdManager.activity = activity;
    startIdleTimer();
    AdSdk.attach(
        activity,
        (state, slot) -> {
          if (slot.equals("REWARDVIDEO")) {
            deliverReward(state == 1);
          } else {
            if (slot.equals("INTERSTITIAL") || slot.equals("NATIVE")) {
              if (isGameEventPending()) {
                deliverReward(true);
              }
              scheduleFallbackAd();
            }
          }
        },
        new String[] {"1", "-1", "81", "-1", "-1"},
        null);
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              if (isSuppressed()) return;
              showDefaultAd();
            },
            6000);
  }

  private static boolean isGameEventPending() {
    return gameEventPending;
  }

  private static void startIdleTimer() {
    new Handler(Looper.getMainLooper())
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                int idleSeconds = AdSdk.getIdleInterval();
                if (idleSeconds > 0) {
                  maxIdleMillis = idleSeconds * 1000L;
                  if (maxIdleMillis > 0) {
                    handler.postDelayed(idleChecker, 1000);
                  }
                }
              }
            },
            16000L);
  }

  private static void triggerIdleAd() {
    if (!isSuppressed()) {
      showCount++;
      rollAd();
      AdSdk.onIdleAdShown();
    }
  }

  private static void scheduleFallbackAd() {
    if (isSuppressed()) return;
    new Handler(Looper.getMainLooper())
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                AdManager.showDefaultAd();
              }
            },
            500);
  }

  public static void preload() {
    AdSdk.preload();
  }

  public static void showDefaultAd() {
    if (isSuppressed()) {
      return;
    }
    if (CompatUtils.isTablet(activity)) {
      return;
    }
    AdSdk.showDefaultAd("");
  }

  private static void updateTimeout(String scene) {
    long adTimeout = AdSdk.getAdTimeout();
    if (adTimeout <= 0) adTimeout = fallbackIntervalMillis;
    if (isSuppressed()) {
      AdSdk.setAdTimeout(30000);
    } else {
      AdSdk.setAdTimeout(adTimeout);
    }
  }

  public static void requestAd(String scene) {
    AdSdk.showInterstitial(scene);
  }

  public static void setTags(String[] tags) {
    AdSdk.setTags(tags);
  }

  public static void onBackPressed() {
    if (CompatUtils.isChineseBrand()) {
      showAd("eventExit");
      new Handler(Looper.getMainLooper())
          .postDelayed(
              () -> {
                AdSdk.onExit(activity);
              },
              500);
    }
  }

  // Decodes the class and method that receive the reward result via reflection.
  private static void initTargets() {
    byte[] classNameBytes = new byte[] {
      112, 98, 122, 45, 104, 97, 118, 103, 108, 56, 113, 45, 99, 121, 110, 108, 114, 101, 45, 72,
      97, 118, 103, 108, 79, 101, 118, 113, 116, 114,
    };
    byte[] methodNameBytes = new byte[] {
      98, 97, 69, 114, 106, 110, 101, 113, 73, 118, 113, 114, 98, 80,
      98, 122, 99, 121, 114, 103, 114,
    };
    targetClass = new String(classNameBytes, StandardCharsets.UTF_8);
    targetMethod = new String(methodNameBytes, StandardCharsets.UTF_8);
    targetClass = StringCodec.decode(targetClass);
    targetMethod = StringCodec.decode(targetMethod);
  }

  public static void onActivityResume(Activity activity) {
    AdSdk.onResume(activity);
    paused = false;
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              if (AdSdk.isPopupEnabled() && !isSuppressed() && AdSdk.shouldShowPopupOnResume()) {
                showPopup();
              }
            },
            1000);
  }

  public static void onActivityPause(Activity activity) {
    AdSdk.onPause(activity);
    paused = true;
  }

  public static boolean isSuppressed() {
    return AdSdk.isSuppressed();
  }

  public static boolean isRewardReady() {
    return AdSdk.isRewardVideoReady();
  }

  public static void onActivityDestroy(Activity activity) {
    AdSdk.onDestroy(activity);
  }

  public static void configure(String[] interRates) {
    AdSdk.configure(interRates);
  }

}
