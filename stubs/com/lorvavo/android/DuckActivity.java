// Stand-in for the game engine's screen, which is not rebuilt here: a plain Activity.
package com.lorvavo.android;

import android.app.Activity;

public class DuckActivity extends Activity {}
