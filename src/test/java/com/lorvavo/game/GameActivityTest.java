/*
 * Drives GameActivity under Robolectric and reads what AdManager did from the lines AdSdk logs
 * under the tag "AdSdk", filtered by prefix. AdSdk's settings are static fields, so each test
 * starts from the same values and then changes only the ones its case needs. Time moves only when
 * a test calls idle, which runs the main looper's posted and delayed tasks. Every timing check
 * therefore brackets a delay between two idle steps. Brand and screen size are changed through
 * ShadowBuild and Robolectric qualifiers, before or after start as each case needs.
 */
package com.lorvavo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import adsdk.core.AdSdk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game screen and the AdManager that drives it, with the stand-in SDK's settings set here. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
  /**
   * Static settings outlive a test, so without this reset a value such as suppressed or a rate
   * left by an earlier test would carry over. The ad timeout starts at 0 so the scene test can see
   * it become 16000.
   */
  @Before
  public void defaultSettings() {
    AdSdk.suppressed = false;
    AdSdk.rollEnabled = false;
    AdSdk.rewardEnabled = true;
    AdSdk.rewardVideoReady = true;
    AdSdk.interstitialReady = true;
    AdSdk.popupEnabled = false;
    AdSdk.rewardRate = 30;
    AdSdk.interstitialRate = 80;
    AdSdk.idleIntervalSeconds = 0;
    AdSdk.setAdTimeout(0);
  }

  /**
   * setup() runs create, start and resume, so work GameActivity schedules is queued but nothing
   * delayed has run yet.
   */
  private static GameActivity start() {
    return Robolectric.buildActivity(GameActivity.class).setup().get();
  }

  /**
   * Moves the main looper's clock forward and runs each task due by then. idle(0) runs only tasks
   * already due, such as the callbacks AdSdk posts right after a show call.
   */
  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The calls that the stand-in SDK logged, in order, that start with the prefix. */
  private static List<String> logged(String prefix) {
    // Collects matching lines in log order; the prefix "show" catches every show call and "on" the
    // lifecycle calls these tests make.
    List<String> calls = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) {
      if (item.msg.startsWith(prefix)) calls.add(item.msg);
    }
    return calls;
  }

  private static List<String> shown() {
    return logged("show");
  }

  @Test
  public void defaultAdSixSecondsAfterStartUnlessSuppressedOrTablet() {
    start();
    // Nothing at 5800 ms but one default ad at 6000 ms puts the start delay in that last 200 ms
    // window.
    idle(5800);
    assertEquals(List.of(), shown());
    idle(200);
    // The expected text ends in a space because AdSdk logs the call name, a space and then the
    // tag.
    assertEquals(List.of("showDefaultAd "), shown());

    // A suppressed start must add nothing. suppressed is cleared again before the tablet run, so
    // only the 1280dp-wide screen can keep that third start's ad away.
    AdSdk.suppressed = true;
    start();
    idle(6000);
    AdSdk.suppressed = false;
    RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
    start();
    idle(6000);
    // Still one entry, so neither the suppressed start nor the tablet start showed a default ad.
    assertEquals(List.of("showDefaultAd "), shown());
  }

  @Test
  public void idleAdComesOnceThePlayerIsIdleForTheInterval() {
    // Ten-second idle interval; the start's default ad still comes at 6 s.
    AdSdk.idleIntervalSeconds = 10;
    GameActivity game = start();
    idle(16000);
    long now = SystemClock.uptimeMillis();
    // The touch at 16 s counts as player activity, so the idle time is measured again from here.
    game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    idle(9000);
    // Nine seconds after the touch, only the start's default ad has been logged.
    assertEquals(List.of("showDefaultAd "), shown());
    idle(3000);
    // By 12 s after the touch the idle ad has come, logged as an interstitial followed by another
    // default ad.
    assertEquals(List.of("showDefaultAd ", "showInterstitial ", "showDefaultAd "), shown());
  }

  @Test
  public void backKeyShowsExitAdThenExitsOnChineseBrands() {
    ShadowBuild.setBrand("OPPO");
    GameActivity oppo = start();
    // On OPPO the back key is consumed, the exit ad is shown at once, and the activity has
    // finished within 500 ms.
    assertTrue(oppo.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    assertEquals(List.of("showExitAd "), shown());
    idle(500);
    assertTrue(oppo.isFinishing());

    ShadowBuild.setBrand("vivo");
    GameActivity vivo = start();
    vivo.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    idle(500);
    assertTrue(vivo.isFinishing());
    // The list still holds only the OPPO exit ad, so vivo finishes without a logged exit ad.
    assertEquals(List.of("showExitAd "), shown());

    ShadowBuild.setBrand("samsung");
    GameActivity other = start();
    // Other brands also consume back, but nothing finishes the activity within 500 ms.
    assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    idle(500);
    assertFalse(other.isFinishing());
  }

  @Test
  public void lifecycleReachesSdkAndPopupFollowsResume() {
    AdSdk.popupEnabled = true;
    // The activity is paused and destroyed before any time passes, yet the popup scheduled on
    // resume still shows.
    Robolectric.buildActivity(GameActivity.class).setup().pause().destroy();
    idle(800);
    // The popup comes after more than 800 ms but by 1000 ms.
    assertEquals(List.of(), shown());
    idle(200);
    assertEquals(List.of("showPopup"), shown());
    // Lifecycle calls reach AdSdk in the order they happened.
    assertEquals(List.of("onResume GameActivity", "onPause GameActivity", "onDestroy GameActivity"),
        logged("on"));

    ShadowBuild.setBrand("Xiaomi");
    start();
    idle(1000);
    // On Xiaomi a fresh start adds no second popup.
    assertEquals(List.of("showPopup"), shown());
  }

  @Test
  public void rewardVideoOutcomes() {
    start();
    // With rewards off no video is shown, and a toast reports it within 500 ms.
    AdSdk.rewardEnabled = false;
    AdManager.requestRewardVideo();
    idle(500);
    assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());

    AdSdk.rewardEnabled = true;
    AdManager.requestRewardVideo();
    // idle(0) runs the completion AdSdk posts with state 1, which yields the success toast.
    idle(0);
    assertEquals(List.of("showRewardVideo "), shown());
    assertEquals("观看广告成功", ShadowToast.getTextOfLatestToast());

    // Clears the earlier success toast so the null check below reflects only this request.
    ShadowToast.reset();
    AdSdk.rewardVideoReady = false;
    AdManager.requestRewardVideo();
    // With no video ready, the request falls back at once to an interstitial for the "gameEvent"
    // scene.
    assertEquals("showInterstitial gameEvent", shown().get(1));
    // The success toast is not shown synchronously; it appears once the posted completion has run
    // and up to 400 ms have passed.
    assertNull(ShadowToast.getTextOfLatestToast());
    idle(400);
    assertEquals("观看广告成功", ShadowToast.getTextOfLatestToast());
    assertEquals(2, shown().size());
    idle(100);
    // Between 400 and 500 ms after the fallback, a default ad follows.
    assertEquals("showDefaultAd ", shown().get(2));
  }

  @Test
  public void showAdPicksTheAdByScene() {
    start();
    ShadowBuild.setBrand("huawei");
    // "eventExit" gives the exit ad, and "level" with rolling off gives the default ad. The brand
    // set after start still counts, as the google call below shows.
    AdManager.showAd("eventExit");
    AdManager.showAd("level");
    assertEquals(List.of("showExitAd ", "showDefaultAd "), shown());
    // Showing an ad set AdSdk's timeout from the 0 the reset left to 16000 ms.
    assertEquals(16000, AdSdk.getAdTimeout());

    // With rolling on, the rates pick the ad. A reward rate of 100 gives a reward video, and an
    // interstitial rate of 100 gives an interstitial for "gameEvent". Both at 0 give an exit ad on
    // huawei but an interstitial without a scene on google.
    AdSdk.rollEnabled = true;
    AdSdk.rewardRate = 100;
    AdManager.showAd("level");
    AdSdk.rewardRate = 0;
    AdSdk.interstitialRate = 100;
    AdManager.showAd("level");
    AdSdk.interstitialRate = 0;
    AdManager.showAd("level");
    ShadowBuild.setBrand("google");
    AdManager.showAd("level");
    assertEquals(List.of("showExitAd ", "showDefaultAd ", "showRewardVideo ",
        "showInterstitial gameEvent", "showExitAd ", "showInterstitial "), shown());
  }

  @Test
  public void webAndStoreLinksAreDroppedAndReceiversRegistered() {
    GameActivity game = start();
    // Web and store links opened with ACTION_VIEW never reach the system.
    game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")));
    game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x")));
    assertNull(shadowOf(game).getNextStartedActivity());
    // Other schemes such as tel: pass through unchanged.
    game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:1")));
    assertEquals("tel:1", shadowOf(game).getNextStartedActivity().getDataString());

    List<String> received = new ArrayList<>();
    // A receiver registered on the game activity still gets broadcasts. Delivery is posted, so
    // idle(0) is needed before the check.
    game.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        received.add(intent.getAction());
      }
    }, new IntentFilter("duck.PING"));
    game.sendBroadcast(new Intent("duck.PING"));
    idle(0);
    assertEquals(List.of("duck.PING"), received);
  }
}
