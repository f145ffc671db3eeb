/*
 * Base fragment that adds switchable lifecycle and menu logging, and page analytics started in
 * onResume and ended in onPause. Arguments are parsed before the options menu is enabled, and
 * helpers edit the host activity's toolbar. Toolbar helpers and home handling cast the host to
 * BaseActivity or AppCompatActivity, so the fragment must live in such an activity when they run.
 * Views wired through setOnClickListeners, setOnClickListenersById or getClickIds share one lazily
 * built listener that sends every click to onViewClicked. Back presses go first to isHomeHandled,
 * then to BackPressHandler.
 */
package com.ellevex.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.Logger;

/**
 * fragment基类
 */
public abstract class BaseFragment2 extends BaseFragment implements BackPressHandler2 {
    /**
     * Master switch for logging: lifecycle and menu lines print only when this and the matching
     * flag below are both true, and all three start false.
     */
    public boolean logEnabled = false;
    protected boolean lifecycleLog = false;
    protected boolean menuLog = false;
    /**
     * Extra label put into every formatted log line; formatLog replaces null or empty with a
     * single space and stores that back here.
     */
    protected String tag;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 21 a style is applied to the context's theme with force set to true, so its
        // attributes override values already in that theme.
        if (Build.VERSION.SDK_INT < 21) {
            getContext().getTheme().applyStyle(2131689481, true);
        }
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onCreate"));
        }
        // Arguments are parsed before setHasOptionsMenu, so an override of wantsOptionsMenu() can
        // depend on parsed arguments.
        initArguments();
        // The options menu is on by default. Subclasses opt out by overriding wantsOptionsMenu().
        setHasOptionsMenu(wantsOptionsMenu());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onAttachView"));
        }
    }

    /**
     * Both attach overloads log the same "onAttachView" label, so their entries look identical in
     * the log.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onAttachView"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onStart"));
        }
    }

    /**
     * The analytics page key is the runtime class's simple name, not getPageName(), so overriding
     * getPageName leaves analytics unchanged; onPause ends the page under the same key.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面跳转统计
         */
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onResume getUserVisibleHint: " + getUserVisibleHint()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 页面跳转统计
         */
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onPause"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onStop"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onCreateView"));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onActivityCreated"));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onViewCreated"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onDestroyView"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onDestroy"));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onDetach"));
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onViewStateRestored"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("onSaveInstanceState"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lifecycleLog && logEnabled) {
            Logger.getInstance().debug(getPageName(), formatLog("setUserVisibleHint: isVisibleToUser? " + isVisibleToUser));
        }
    }

    /**
     * Example: page name "HomeFragment", tag null, msg "onStart" gives tag " " and the result
     * "HomeFragment:  [onStart ]", with two spaces because tag and " [" both add one.
     */
    @NonNull
    protected String formatLog(String msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = " ";
        }
        return new StringBuffer(getPageName())
                .append(":").append(tag)
                .append(" [").append(msg).append(" ]").toString();
    }

    /**
     * Used as the log tag and line prefix; overriding it renames lifecycle log output, while
     * analytics and menu logs keep the class's simple name.
     */
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        if (menuLog && logEnabled) {
            Logger.getInstance().debug(this.getClass().getSimpleName(), "onOptionsMenuClosed");
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (menuLog && logEnabled) {
            Logger.getInstance().debug(this.getClass().getSimpleName(), "onPrepareOptionsMenu");
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if (menuLog && logEnabled) {
            Logger.getInstance().debug(this.getClass().getSimpleName(), "onDestroyOptionsMenu");
        }
    }

    /**
     * Runs after super, so it sees the items already in the menu; for each item with an action
     * view, the ids from getClickIds are looked up inside that view. With the default empty array
     * nothing is wired.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View itemChooser = item.getActionView();
            if (itemChooser != null) {
                setOnClickListenersById(itemChooser, getClickIds());
            }
        }
        if (menuLog && logEnabled) {
            Logger.getInstance().debug(this.getClass().getSimpleName(), "onCreateOptionsMenu");
        }
    }

    /**
     * Ids looked up inside menu action views whose views should send clicks to onViewClicked; an
     * id of 0 is skipped.
     */
    protected int[] getClickIds() {
        return new int[]{};
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is consumed when isHomeHandled() is true; otherwise the host,
        // which must be a BaseActivity, decides through finishOnBack, and that result is returned
        // without calling super.
        if (item.getItemId() == android.R.id.home) {
            return isHomeHandled() || ((BaseActivity) getActivity()).finishOnBack();
        } else {
            // Every other item is logged whatever logEnabled and menuLog say, then passed to
            // super.
            Logger.getInstance().debug(this.getClass().getSimpleName(), "onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Read only in onCreate, as the value passed to setHasOptionsMenu.
     */
    protected boolean wantsOptionsMenu() {
        return true;
    }

    /**
     * Final, so subclasses change back handling through isHomeHandled, which is checked before
     * BackPressHandler and also consumes the toolbar home item.
     */
    @Override
    public final boolean handleBackPressed() {
        return isHomeHandled() || BackPressHandler.handleBackPress(this);
    }

    public boolean isHomeHandled() {
        return false;
    }

    /**
     * Called from onCreate; getArguments() is null when no arguments were set, so parseArguments
     * must accept null.
     */
    protected void initArguments() {
        parseArguments(getArguments());
    }

    /**
     * Hook for subclasses to read their arguments; the default ignores the bundle.
     */
    protected void parseArguments(Bundle bundle) {

    }

    /**
     * 供外部设置标题使用
     */
    public void setTitle(String title) {
        // This and the toolbar helpers below do nothing while the fragment has no host activity,
        // and otherwise require that host to be a BaseActivity.
        if (getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleText(title);
    }

    public void setTitleView(String title) {
        if (getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        // The added right-hand text sends its clicks to onViewClicked through the shared listener.
        TextView textView = activity.addRightText(title);
        setOnClickListeners(textView);
    }

    public void setRightTitleView(String title) {
        if (getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        // Same wiring as setTitleView, but the view comes from addRightLink.
        TextView textView = activity.addRightLink(title);
        setOnClickListeners(textView);
    }

    public void setNavigationVisible(boolean flag) {
        if (getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setHomeUpEnabled(flag);
    }

    public void setViewClickListener(int id, View.OnClickListener onClickListener) {
        if (getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        // Precondition: the toolbar holds a view with this id.
        View textV = activity.getToolbar().findViewById(id);
        textV.setOnClickListener(onClickListener);
    }

    public void setViewBackground(int id, int bgRes) {
        if (getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        View view = activity.getToolbar().findViewById(id);
        // Only TextViews are resized and padded: getDimension gives pixels, converted to sp for
        // setTextSize(float), with px1 as left and right padding and px2 as top and bottom
        // padding.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float textSize = getResources().getDimension(2131100125);
            textView.setTextSize(DisplayUtils.pxToSp(getActivity(), textSize));
            int px1 = (int) getResources().getDimension(2131100037);
            int px2 = (int) getResources().getDimension(2131099948);
            textView.setPadding(px1, px2, px1, px2);
        }
        // The view is looked up again, and the background is set on it whatever its type.
        activity.getToolbar().findViewById(id).setBackgroundResource(bgRes);
    }

    /**
     * 隐藏actionBar
     */
    protected void hideActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * 设置actionBar的自定义view
     *
     * @param view custom view
     */
    public void setCenterCustomView(View view) {
        if (getActivity() == null) {
            return;
        }
        // The custom view is shown at wrap_content size, aligned to the start and centred
        // vertically; these calls need an AppCompatActivity that has a support action bar.
        Logger.getInstance().info("BaseFragment", "setCenterCustomView  <" + getClass().getSimpleName());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view,
                new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * Single click hook for every view wired by setOnClickListeners or setOnClickListenersById; by
     * default clicks are ignored.
     */
    protected void onViewClicked(View v) {
    }

    /**
     * Null or empty input does nothing, and null entries are skipped; the listener is built on
     * first use and reused for all later views.
     */
    protected void setOnClickListeners(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        if (clickListener == null) {
            clickListener = new ClickListener();
        }
        final int N = views.length;
        for (int i = 0; i < N; i++) {
            View view = views[i];
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * rootView must be non-null when any non-zero id is given; ids equal to 0, and ids with no
     * matching view under rootView, are skipped.
     */
    protected void setOnClickListenersById(View rootView, int... ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        if (clickListener == null) {
            clickListener = new ClickListener();
        }
        for (int id : ids) {
            if (id != 0) {
                View view = rootView.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(clickListener);
                }
            }
        }
    }

    /**
     * 游客模式下返回 true，isShow 为 true 时提示用户
     */
    public boolean checkNotGuest(boolean isShow) {
        // Example: for a guest, checkNotGuest(false) returns true with no toast, and
        // checkNotGuest(true) returns true after showing one; for any other user both return
        // false.
        if (UserSession.getInstance().isGuest(getActivity())) {
            if (isShow)
                DialogUtils.showToast((Context) getActivity(), "游客模式不支持该操作");
            return true;
        }
        return false;
    }

    /**
     * Inner, non-static class, so onClick can reach this fragment's onViewClicked; one instance
     * serves every wired view.
     */
    private final class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BaseFragment2.this.onViewClicked(v);
        }
    }

    /**
     * Null until the first setOnClickListeners or setOnClickListenersById call with non-empty
     * input creates it.
     */
    private ClickListener clickListener;
}
