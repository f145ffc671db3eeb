package com.ellevex.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * AppCompatActivity that passes its lifecycle, menu, result and back events on to registered
 * BaseLifecycle observers.
 */
public abstract class ObserveAppCompatActivity extends AppCompatActivity {

  /**
   * LinkedHashSet keeps registration order and drops duplicate registrations.
   */
  private final Set<BaseLifecycle> observers = new LinkedHashSet<>();

  public void addObserver(BaseLifecycle observer) {
    observers.add(observer);
  }

  public void removeObserver(BaseLifecycle observer) {
    observers.remove(observer);
  }

  /**
   * Iterates a copy, so an observer may unregister itself while being told.
   */
  protected void dispatch(Callback2<BaseLifecycle> fn) {
    for (BaseLifecycle observer : new java.util.ArrayList<>(observers)) {
      fn.accept(observer);
    }
  }

  // The callback class names do not match the event each sends (see their docs); each hook below
  // uses the class that sends its own event.
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dispatch(new CreateCallback(this, savedInstanceState));
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    dispatch(new ArgumentsCallback(this, savedInstanceState));
  }

  @Override
  protected void onStart() {
    super.onStart();
    dispatch(new DestroyViewCallback(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    dispatch(new DestroyCallback(this));
  }

  @Override
  protected void onPause() {
    dispatch(new StopCallback(this));
    super.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    dispatch(new SaveStateCallback(this, outState));
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStop() {
    dispatch(new DetachCallback(this));
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    dispatch(new PauseCallback(this));
    observers.clear();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    dispatch(new ActivityResultCallback(this, requestCode, resultCode, data));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean shown = super.onCreateOptionsMenu(menu);
    dispatch(new MenuCallback(this, menu));
    return shown;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = super.onOptionsItemSelected(item);
    dispatch(new MenuItemCallback(this, item));
    return handled;
  }

  /**
   * Observers are asked first; the default back action runs only when none handled it.
   */
  @Override
  public void onBackPressed() {
    boolean[] flags = new boolean[1];
    dispatch(new ResultFlagCallback(this, flags));
    if (!flags[0]) {
      super.onBackPressed();
    }
  }
}
