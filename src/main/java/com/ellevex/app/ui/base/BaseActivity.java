/*
 * Base activity for the app's screens. It locks every screen to portrait and records each instance
 * in a static set from onCreate to onDestroy; the static finish and find helpers walk that set.
 * After every setContentView it looks up the layout's toolbar, installs it as the support action
 * bar, and sends title changes to a custom title TextView instead of the built-in title. It also
 * reports resume and pause to the analytics agent, passes activity results on to the fragments,
 * and lets BackPressHandler take a back press before the default handling runs. Subclasses supply
 * the toolbar and title view ids.
 */
package com.ellevex.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ellevex.app.R;
import com.ellevex.app.utils.StatusBarHelper;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.util.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseActivity extends ObserveAppCompatActivity implements Tagged {

  /**
   * True between onResume and onPause. It is set after super.onResume and cleared before
   * super.onPause, so for the whole of the framework's resume and pause work it reads as not
   * resumed.
   */
  private boolean resumed = false;
  /**
   * Controls whether onTitleChanged copies the new title into the custom title view.
   */
  private boolean titleSyncEnabled = true;
  /**
   * Static and shared by every BaseActivity subclass. Each instance stays in the set, strongly
   * referenced, from onCreate until onDestroy. Because this is a HashSet, iteration order is
   * unspecified, so the helpers below visit activities in no fixed order.
   */
  private static Set<Activity> activeActivities = new HashSet<Activity>();

  /**
   * When true, the menu and up-navigation callbacks log their own name through Logger under the
   * concrete class's simple name.
   */
  private boolean debugLogging = false;
  /**
   * Created on the first initToolbar call that finds a toolbar, then reused by later
   * setContentView calls.
   */
  private StatusBarHelper toolbarHelper;

  @Override
  public void triggerSearch(String query, Bundle appSearchData) {
    super.triggerSearch(query, appSearchData);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /**
   * Builds an explicit Intent for activityClass that carries a single int extra under key.
   */
  protected static Intent createIntent(
      Context context,
      Class<? extends Activity> activityClass,
      String key,
      int value) {
    Intent intent = new Intent(context, activityClass);
    intent.putExtra(key, value);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLastNonConfigurationInstance();

    // Applied in the base class, so every subclass is held to portrait unless it changes the
    // orientation again itself.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // Registration must happen here for finishAllOf, finishAllExcept and findActivity to see this
    // activity.
    activeActivities.add(this);
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

  }

  @Override public Object onRetainCustomNonConfigurationInstance() {
    return super.onRetainCustomNonConfigurationInstance();
  }

  @Override public void onDestroy() {
    activeActivities.remove(this);
    super.onDestroy();

  }

  /**
   * Calls finish on every tracked activity that is an instance of taget, subclasses included.
   * finish only requests the close; each activity leaves the set later, in its own onDestroy.
   */
  public static void finishAllOf(Class taget) {
    Iterator<Activity> iterator = activeActivities.iterator();
    while (iterator.hasNext()) {
      Activity activity = iterator.next();
      if (taget.isInstance(activity)) {
        activity.finish();
      }
    }
  }

  /**
   * The reverse of finishAllOf. For example, passing the home screen's class finishes every
   * tracked activity that is not an instance of it.
   */
  public static void finishAllExcept(Class taget) {
    Iterator<Activity> iterator = activeActivities.iterator();
    while (iterator.hasNext()) {
      Activity activity = iterator.next();
      if (!taget.isInstance(activity)) {
        activity.finish();
      }
    }
  }

  /**
   * Tries to find an {@link Activity} from the current activity stack based upon the Class.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T findActivity(@NonNull Class<T> clazz) {
    // Matches on simple class name, not on Class identity, so classes in different packages that
    // share a simple name are treated as the same. When several activities match, the first one
    // found in unspecified set order is returned; when none match, the result is null.
    for (Activity activity : activeActivities) {
      if (clazz.getSimpleName().equals(activity.getClass().getSimpleName())) {
        return (T) activity;
      }
    }
    return null;
  }

  /**
   * Layout id of the Toolbar that initToolbar searches for in the decor view.
   */
  protected abstract int getToolbarResId();

  /**
   * Id of the TextView inside the toolbar that receives the title text.
   */
  protected abstract int getTitleResId();

  /**
   * Overridable indirection that initToolbar uses; by default it returns getToolbarResId.
   */
  protected int getToolbarId() {
    return getToolbarResId();
  }

  protected int getTitleViewId() {
    return getTitleResId();
  }

  /**
   * Does nothing until initToolbar has found a title view. Each call also resets the text colour
   * to white.
   */
  protected void setTitleText(String title) {
    if (titleView != null) {
      titleView.setText(title);
      titleView.setTextColor(Color.WHITE);
    }
  }

  /**
   * Searches the current toolbar, so it depends on a layout containing the toolbar id having been
   * set first.
   */
  protected TextView addRightText(String title) {
    TextView rightTv = (TextView) ViewUtils.findView(getToolbar(), R.id.toolbar_btn_text);
    rightTv.setText(title);
    return rightTv;
  }

  /**
   * Like addRightText, but for the link text view, and the text is set through
   * ViewUtils.setTextWithFont.
   */
  protected TextView addRightLink(String title) {
    TextView rightTv = (TextView) ViewUtils.findView(getToolbar(), R.id.toolbar_link_text);
    ViewUtils.setTextWithFont(rightTv, title);
    return rightTv;
  }

  /**
   * Default to home up true.
   *
   * @return true if showing the home up, false otherwise
   */
  protected boolean shouldShowHomeUp() {
    return true;
  }

  /*
  Shows or hides the up indicator
   */
  protected void setHomeUpEnabled(boolean enable) {
    // Relies on an action bar being present, which is normally the toolbar installed by
    // initToolbar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    // The framework title is hidden (see initToolbar), so the text the user sees comes from this
    // copy into the custom title view.
    super.onTitleChanged(title, color);
    if (titleSyncEnabled) {
      setTitleText(title.toString());
    }
  }

  private Toolbar toolbar;
  private TextView titleView;

  protected Toolbar getToolbar() {
    return toolbar;
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Toolbar setup is run again after each content change so that toolbar and titleView point at
    // views in the new layout.
    initToolbar();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    initToolbar();
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
  }

  /**
   * toolbar is reassigned on every call, so it becomes null if the new layout lacks the toolbar
   * id. titleView is only updated when a toolbar is found.
   */
  private void initToolbar() {
    View rootView = getWindow().getDecorView();
    toolbar = (Toolbar) ViewUtils.findView(rootView, getToolbarId());
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      titleView = (TextView) ViewUtils.findView(toolbar, getTitleViewId());

      // SRC_ATOP tints every opaque pixel of the arrow white and keeps its shape.
      Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.nav_arrow_white);
      upArrow.setColorFilter(getResources().getColor(R.color.white),
          PorterDuff.Mode.SRC_ATOP);
      getSupportActionBar().setHomeAsUpIndicator(upArrow);
      // The built-in title is turned off because setTitleText draws the title in the custom title
      // view.
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      // The subclass hook shouldShowHomeUp decides the final up-indicator state.
      getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowHomeUp());
      if (toolbarHelper == null) {
        toolbarHelper = new StatusBarHelper(this, toolbar);
      }
      // The status bar settings are applied again on every setContentView, even when the helper is
      // reused.
      toolbarHelper.setLightStatusBar(true);
      toolbarHelper.setTransparentStatusBar(true);
    }
  }

  /**
   * The transaction is committed asynchronously. Calling this after the activity state has been
   * saved makes commit throw IllegalStateException.
   */
  protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(containerViewId, fragment);
    fragmentTransaction.commit();
  }

  protected void addFragmentWithTag(@IdRes int containerViewId, Fragment fragment, String tag) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(containerViewId, fragment, tag);
    fragmentTransaction.commit();
  }

  @Override protected void onUserLeaveHint() {
    super.onUserLeaveHint();

  }

  @Override public void onResume() {
    super.onResume();
    resumed = true;


    // Each onResume is paired with the MobclickAgent.onPause call in onPause.
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    resumed = false;
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
  }

  @Override
  protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
    super.onApplyThemeResource(theme, resid, first);
  }

  @Override
  public boolean onSupportNavigateUp() {
    if (debugLogging) {
      Logger.getInstance().log(getClass().getSimpleName(), "onSupportNavigateUp");
    }
    return super.onSupportNavigateUp();
  }

  @Override
  public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
    super.onCreateSupportNavigateUpTaskStack(builder);
    if (debugLogging) {
      Logger.getInstance().log(getClass().getSimpleName(), "onCreateSupportNavigateUpTaskStack");
    }
  }

  /**
   * Called whenever we call invalidateOptionsMenu()
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (debugLogging) {
      Logger.getInstance().log(getClass().getSimpleName(), "onPrepareOptionsMenu");
    }
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Finishes the activity and reports the back press as handled.
   */
  protected boolean finishOnBack() {
    finish();
    return true;
  }

  @Override public void onOptionsMenuClosed(Menu menu) {
    if (debugLogging) {
      Logger.getInstance().log(getClass().getSimpleName(), "onOptionsMenuClosed");
    }
    super.onOptionsMenuClosed(menu);
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    if (debugLogging) {
      Logger.getInstance().log(getClass().getSimpleName(), "onMenuOpened");
    }
    return super.onMenuOpened(featureId, menu);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every non-null fragment directly held by the support FragmentManager receives the result.
    // Nested child fragments are not reached here, and BaseFragment then passes the result on to
    // its own listeners.
    super.onActivityResult(requestCode, resultCode, data);

    // Propagate to child fragments
    final FragmentManager fm = getSupportFragmentManager();
    final List<Fragment> frags = fm.getFragments();
    if (frags != null) {
      for (final Fragment f : frags) {
        if (f != null) f.onActivityResult(requestCode, resultCode, data);
      }
    }
  }


  /**
   * override the back button to do something else when back is pressed
   */
  @Override
  public void onBackPressed() {

    // When BackPressHandler reports the press as handled, the default back behaviour is skipped.
    boolean handled = BackPressHandler.handleBackPress(this);
    if (handled) return;

    //default behaviour
    super.onBackPressed();
  }
}
