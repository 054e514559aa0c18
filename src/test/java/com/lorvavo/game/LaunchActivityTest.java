/*
 * Builds LaunchActivity from the package's launch intent and follows the splash path end to end.
 * The application object Robolectric creates must be the one DuckApp keeps. The splash reports
 * back and home as handled and forwards results to AdSdk after the SDK setup call. Once more than
 * 400 ms and at most 500 ms have passed, it starts GameActivity and finishes itself.
 */
package com.lorvavo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: the host makes DuckApp, the launcher's splash starts the SDK and opens the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
  @Test
  public void splashStartsSdkThenOpensGame() {
    // DuckApp.instance is already set, to the very object Robolectric created, before any activity
    // runs.
    assertSame(RuntimeEnvironment.getApplication(), DuckApp.instance);
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    // Both keys return true, so they are reported as handled.
    assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, null));
    splash.onActivityResult(7, 1, null);
    splash.onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
    // The setup line is logged first, during creation, so the forwarded results follow it at
    // indexes 1 and 2.
    assertTrue(ShadowLog.getLogsForTag("AdSdk").get(0).msg.startsWith("setup ["));
    assertEquals("onActivityResult 7 1", ShadowLog.getLogsForTag("AdSdk").get(1).msg);
    // Only the request code and permission names are logged, not the grant results.
    assertEquals("onRequestPermissionsResult 8 [p]", ShadowLog.getLogsForTag("AdSdk").get(2).msg);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    // Nothing has started after 400 ms; by 500 ms GameActivity has been started.
    assertNull(shadowOf(splash).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(GameActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
