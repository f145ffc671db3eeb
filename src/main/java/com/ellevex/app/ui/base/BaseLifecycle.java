/*
 * Defines activity-style lifecycle, state, result, menu, back and touch callbacks as overridable
 * no-ops, so subclasses override only the ones they need. The two hooks that report a result,
 * onBackPressed and onTouchEvent, return false by default.
 */
package com.ellevex.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

public abstract class BaseLifecycle {

  public void onCreate(Bundle savedInstanceState) {

  }

  public void onRestoreState(Bundle savedInstanceState) {

  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  public void onDestroy() {

  }

  public void onPause() {

  }

  public void onSaveState(Bundle outState) {

  }

  public void onResume() {

  }

  public void onStop() {

  }

  public void onStart() {

  }

  public boolean onBackPressed() {
    return false;
  }

  public void onCreateOptionsMenu(Menu menu) {

  }

  public void onOptionsItemSelected(MenuItem item) {

  }

  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
}
