package com.lorvavo.game;

import android.app.Activity;

import com.smashgame.amtaikongsha.mi.R;

import adsdk.common.callback.InitCallback;
import adsdk.common.util.LaunchUtils;
import adsdk.core.AdSdk;

public class LaunchActivity extends Activity {
  private void launchGame() {
    LaunchUtils.setup(
        this, new String[] {"ova/Qngn/havgl_thvq"});
    new android.os.Handler(android.os.Looper.getMainLooper())
        .postDelayed(
            new Runnable() {
              public void run() {
                startActivity(
                    new android.content.Intent(LaunchActivity.this, GameActivity.class));
                finish();
              }
            },
            500L);
  }

  public void onActivityResult(
      int requestCode, int resultCode, android.content.Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    AdSdk.onActivityResult(this, requestCode, resultCode, intent);
  }

  protected void onCreate(android.os.Bundle bundle) {
    super.onCreate(bundle);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      getWindow()
          .getDecorView()
          .setSystemUiVisibility(
              android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                  | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                  | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
    CompatUtils.setupFullscreen(this);
    setContentView(R.layout.ducksplash);
    AdSdk.start(
        this,
        new InitCallback() {
          @Override
          public void onInitialized() {
            DuckApp.instance.prepare();
            launchGame();
          }
        });
  }

  public boolean onKeyDown(
      int keyCode, android.view.KeyEvent keyEvent) {
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK
        || keyCode == android.view.KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, keyEvent);
  }

  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    AdSdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }
}
