/*
 * Sends a message to Android's debug log under the fixed tag "DuckLog".
 */
package com.lorvavo.android;

import android.util.Log;

public class DuckLog {
  public static void log(String message) {
    Log.d("DuckLog", message);
  }
}
