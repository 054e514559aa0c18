package com.lorvavo.game;

import android.app.Application;

import adsdk.core.AdSdk;

public class DuckApp extends Application {
  public static DuckApp instance;

  public void onCreate() {
    super.onCreate();
    instance = this;
    AdSdk.init(this);
  }

  public void prepare() {}
}
