// Stand-in for the ad SDK's string codec (not the real SDK): it decodes nothing.
package adsdk.common.util;

public class StringCodec {
  public static String decode(String text) {
    return text;
  }
}
