// Stand-in for the ad SDK's listener (not the real SDK): state 1 means watched or closed.
package adsdk.common.callback;

public interface AdListener {
  void onAdState(int state, String slot);
}
