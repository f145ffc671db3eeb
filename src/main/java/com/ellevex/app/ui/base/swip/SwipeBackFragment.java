package com.ellevex.app.ui.base.swip;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.BackPressHandler2;
import com.ellevex.app.ui.base.Callback2;
import com.ellevex.app.ui.base.FragmentCallbacks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fragment base: takes back presses through onBackPressed, passes lifecycle events to registered
 * FragmentCallbacks, and routes the clicks of views given to setClickListeners to onClick.
 */
public abstract class SwipeBackFragment extends Fragment implements BackPressHandler2 {

  /**
   * LinkedHashSet keeps registration order and drops duplicate registrations.
   */
  private final Set<FragmentCallbacks> lifecycleCallbacks = new LinkedHashSet<>();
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
   * The fragment's root view. The hosts are SwipeBackActivities, which watch the edge swipe
   * themselves (and turn it off where a screen must not be left so), so the view is used as it is.
   */
  protected View attachSwipeBack(View content) {
    return content;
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
    onViewClick(clickedView);
  }

  /**
   * Receives the clicks routed to onClick, unless a subclass overrides onClick itself.
   */
  protected void onViewClick(View view) {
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
   * Puts a custom view (e.g. a back button) at the start of the host's toolbar, in place of its
   * navigation icon.
   */
  protected void setNavigationView(View view) {
    Activity activity = getActivity();
    Toolbar toolbar = activity == null ? null : (Toolbar) activity.findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setNavigationIcon(null);
      toolbar.addView(view, 0);
    }
  }

  /**
   * Toolbar views of the host (tb_left_container, toolbar_btn_text, toolbar_link_text); null when
   * absent, and the setters below then do nothing.
   */
  private View findToolbarView(int viewId) {
    Activity activity = getActivity();
    View toolbar = activity == null ? null : activity.findViewById(R.id.toolbar);
    return toolbar == null ? null : toolbar.findViewById(viewId);
  }

  protected void setLeftText(String text) {
    View view = findToolbarView(R.id.tb_left_container);
    if (view instanceof TextView) {
      ((TextView) view).setText(text);
    }
  }

  /**
   * The right button is toolbar_btn_text, as in BaseActivity.addRightText.
   */
  protected void setRightText(String text) {
    View view = findToolbarView(R.id.toolbar_btn_text);
    if (view instanceof TextView) {
      ((TextView) view).setText(text);
    }
  }

  protected void setRightVisible(boolean visible) {
    View view = findToolbarView(R.id.toolbar_btn_text);
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  protected void setRightClickListener(int viewId, View.OnClickListener listener) {
    setClickListener(viewId, listener);
  }

  protected void setClickListener(int viewId, View.OnClickListener listener) {
    View view = findToolbarView(viewId);
    if (view != null) {
      view.setOnClickListener(listener);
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
