package com.ellevex.app.ui.base.swip;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ellevex.app.ui.base.BackPressHandler2;
import com.ellevex.app.ui.base.Callback2;
import com.ellevex.app.ui.base.FragmentCallbacks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fragment base: can wrap its view so a swipe from the left edge goes back, takes back presses
 * through onBackPressed, passes lifecycle events to registered FragmentCallbacks, and routes the
 * clicks of views given to setClickListeners to onClick.
 */
public abstract class SwipeBackFragment extends Fragment implements BackPressHandler2 {

  /**
   * LinkedHashSet keeps registration order and drops duplicate registrations.
   */
  private final Set<FragmentCallbacks> lifecycleCallbacks = new LinkedHashSet<>();
  private SwipeBackLayout swipeBackLayout;
  private boolean swipeBackEnabled = true;
  private View.OnClickListener clickListener;

  public void addLifecycleCallbacks(FragmentCallbacks callbacks) {
    lifecycleCallbacks.add(callbacks);
  }


  /**
   * Iterates a copy, so a callback may unregister itself while being told.
   */
  protected void notifyLifecycle(Callback2<FragmentCallbacks> fn) {
    for (FragmentCallbacks callbacks : new ArrayList<>(lifecycleCallbacks)) {
      fn.accept(callbacks);
    }
  }

  /**
   * Returns the view wrapped in a layout that sends a finished edge swipe to the host's back
   * handling. Use the result as the fragment's root view.
   */
  protected View attachSwipeBack(View content) {
    swipeBackLayout = SwipeBackLayout.wrap(content, new SwipeBackAction(this));
    swipeBackLayout.setSwipeBackEnabled(swipeBackEnabled);
    return swipeBackLayout;
  }

  public void setSwipeBackEnabled(boolean enable) {
    swipeBackEnabled = enable;
    if (swipeBackLayout != null) {
      swipeBackLayout.setSwipeBackEnabled(enable);
    }
  }

  /**
   * Null entries are skipped, so optional views can be passed as they are.
   */
  protected void setClickListeners(View... views) {
    if (clickListener == null) {
      clickListener = new ClickForwarder(this);
    }
    for (View view : views) {
      if (view != null) {
        view.setOnClickListener(clickListener);
      }
    }
  }

  protected void onClick(View clickedView) {
  }

  /**
   * Shown by the host activity (BaseActivity mirrors it into its toolbar title).
   */
  public void setTitle(String title) {
    Activity activity = getActivity();
    if (activity != null) {
      activity.setTitle(title);
    }
  }

  /**
   * Returns true when the fragment consumed the back press. The default lets the host handle it.
   */
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public boolean handleBackPressed() {
    return onBackPressed();
  }

  /**
   * An activity that watches swipes itself already goes back on the same gesture, so the fragment
   * only acts in other hosts.
   */
  void onSwipeBack() {
    Activity activity = getActivity();
    if (activity == null || (activity instanceof SwipeBackActivity
        && ((SwipeBackActivity) activity).isSwipeBackEnabled())) {
      return;
    }
    activity.onBackPressed();
  }

  static final class SwipeBackAction implements Runnable {
    private final SwipeBackFragment fragment;

    SwipeBackAction(SwipeBackFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void run() {
      fragment.onSwipeBack();
    }
  }

  static final class ClickForwarder implements View.OnClickListener {
    private final SwipeBackFragment fragment;

    ClickForwarder(SwipeBackFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.onClick(v);
    }
  }
}
