package com.syvazo.module.settting.ui;

import android.app.Activity;

/** A screen of the camera SDK path that the app never starts (see IPCFullScreenFragment). */
public class RecordSearchActivity extends Activity {
}
