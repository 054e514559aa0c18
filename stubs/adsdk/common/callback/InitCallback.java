// Stand-in for the ad SDK's callback type (not the real SDK).
package adsdk.common.callback;

public interface InitCallback {
  void onInitialized();
}
