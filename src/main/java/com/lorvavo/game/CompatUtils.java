package com.lorvavo.game;

import android.content.Context;
import android.util.DisplayMetrics;

import adsdk.core.AdSdk;

import java.lang.reflect.Method;

public class CompatUtils {
  // Primitive parameter types are inferred from boxed arguments when none are given.
  public static Object invokeMethod(
      Object target, String methodName, Class[] paramTypes, Object... args) {
    if (target == null) return null;
    Object result = null;
    try {
      Class<?> clazz = target.getClass();
      if (args != null && args.length > 0) {
        Class[] types = paramTypes;
        if (types == null || types.length <= 0) {
          types = new Class[args.length];
          for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) types[i] = Integer.TYPE;
            else if (args[i] instanceof Boolean) types[i] = Boolean.TYPE;
            else if (args[i] instanceof Character) types[i] = Character.TYPE;
            else if (args[i] instanceof Float) types[i] = Float.TYPE;
            else if (args[i] instanceof Double) types[i] = Double.TYPE;
            else if (args[i] instanceof Long) types[i] = Long.TYPE;
            else if (args[i] instanceof Byte) types[i] = Byte.TYPE;
            else types[i] = args[i].getClass();
          }
        }
        Method method = clazz.getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        result = method.invoke(target, args);
      } else {
        Method method = clazz.getDeclaredMethod(methodName);
        method.setAccessible(true);
        result = method.invoke(target);
      }
    } catch (Exception e) {

    }
    return result;
  }

  public static void setupFullscreen(android.app.Activity activity) {
    try {
      android.view.Window window = activity.getWindow();
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode =
            android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(layoutParams);
      }
      window.getDecorView()
          .setSystemUiVisibility(
              android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                  | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                  | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                  | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    } catch (Exception e) {
    }
  }

  public static boolean isChineseBrand() {
    String brand = AdSdk.getBrand();
    return brand.startsWith("oppo")
        || brand.startsWith("vivo")
        || brand.startsWith("xiaomi")
        || brand.startsWith("huawei")
        || brand.startsWith("honor");
  }

  // Primitive parameter types are inferred from boxed arguments.
  public static Object invokeStatic(
      String className, String methodName, Object... args) {
    Object result = null;
    try {
      Class<?> clazz = Class.forName(className);
      if (args != null && args.length > 0) {
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof Integer) types[i] = Integer.TYPE;
          else if (args[i] instanceof Boolean) types[i] = Boolean.TYPE;
          else if (args[i] instanceof Character) types[i] = Character.TYPE;
          else if (args[i] instanceof Float) types[i] = Float.TYPE;
          else if (args[i] instanceof Double) types[i] = Double.TYPE;
          else if (args[i] instanceof Long) types[i] = Long.TYPE;
          else if (args[i] instanceof Byte) types[i] = Byte.TYPE;
          else types[i] = args[i].getClass();
        }
        Method method = clazz.getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        result = method.invoke(null, args);
      } else {
        Method method = clazz.getDeclaredMethod(methodName);
        method.setAccessible(true);
        result = method.invoke(null);
      }
    } catch (Exception e) {

    }
    return result;
  }

  public static boolean isTablet(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    float widthInInches = dm.widthPixels / dm.xdpi;
    float heightInInches = dm.heightPixels / dm.ydpi;

    double screenInches =
        Math.sqrt(widthInInches * widthInInches + heightInInches * heightInInches);

    return screenInches >= 7.0;
  }

  public static boolean isVivo() {
    return AdSdk.getBrand().startsWith("vivo");
  }

  public static boolean isXiaomi() {
    return AdSdk.getBrand().startsWith("xiaomi");
  }
}
