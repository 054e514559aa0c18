package com.lorvavo.game;

import android.os.Build;

import com.lorvavo.android.DuckActivity;

public class GameActivity extends DuckActivity {
  public boolean dispatchTouchEvent(android.view.MotionEvent motionEvent) {
    AdManager.onTouch(motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }

  public void onCreate(android.os.Bundle bundle) {
    CompatUtils.setupFullscreen(this);
    super.onCreate(bundle);
    AdManager.init(this);
  }

  public void onDestroy() {
    AdManager.onActivityDestroy(this);
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, android.view.KeyEvent keyEvent) {
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
      AdManager.onBackPressed();
      return true;
    }
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK
        || keyCode == android.view.KeyEvent.KEYCODE_HOME
        || super.onKeyDown(keyCode, keyEvent)) {
      return true;
    }
    return false;
  }

  public void onPause() {
    super.onPause();
    AdManager.onActivityPause(this);
  }

  public void onResume() {
    super.onResume();
    AdManager.onActivityResume(this);
  }

  @android.annotation.SuppressLint({"WrongConstant"})
  public android.content.Intent registerReceiver(
      android.content.BroadcastReceiver broadcastReceiver,
      android.content.IntentFilter intentFilter) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return super.registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }
    return super.registerReceiver(broadcastReceiver, intentFilter);
  }

  // Blocks any attempt to open web or store links.
  public void startActivity(android.content.Intent intent) {
    String dataString = intent.getDataString();
    if (dataString != null
        && (dataString.startsWith("http") || dataString.startsWith("market"))) {
      return;
    }
    super.startActivity(intent);
  }
}
