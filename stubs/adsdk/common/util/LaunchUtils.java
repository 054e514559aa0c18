// Stand-in for the ad SDK's launch helper (not the real SDK): it logs the paths it is given.
package adsdk.common.util;

import android.app.Activity;

import adsdk.core.AdSdk;

import java.util.Arrays;

public class LaunchUtils {
  public static void setup(Activity activity, String[] paths) {
    AdSdk.log("setup " + Arrays.toString(paths));
  }
}
