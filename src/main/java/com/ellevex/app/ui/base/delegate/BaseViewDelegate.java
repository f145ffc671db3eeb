/*
 * Base for delegates that own a view: it inflates the root from getLayoutId, keeps a ViewHolder
 * for id lookups and holds the attached presenter. findView, setText2 and setVisible go through
 * that holder, and return null or do nothing once it is gone. Click handlers share one debounced
 * listener that forwards to onViewClicked. attachPresenter and detach set and clear the presenter,
 * which getColor2 needs for its Context.
 */
package com.ellevex.app.ui.base.delegate;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.ui.base.ViewContract;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ViewHolder;
import com.ellevex.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewDelegate<P extends DelegateHost> implements ViewContract<P> {
    private P presenter;
    private View rootView;

    protected ViewHolder viewFinder;

    /**
     * Views registered through setOnClickListeners, kept so disableClickableViews can turn them
     * off; registration by id does not add to this list.
     */
    private List<View> clickableViews = new ArrayList<>();
    // 复用监听点击
    private View.OnClickListener clickListener;


    @Override
    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void detach() {
        presenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 默认不进行任何
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Requires an attached presenter, since detach sets it to null.
     */
    protected int getColor2(@ColorRes int res) {
        return ContextCompat.getColor(presenter.getContext(), res);
    }

    /**
     * Disables every registered view and then empties the list, so a second call changes nothing.
     */
    public void disableClickableViews() {
        if (clickableViews.size() > 0) {
            for (View view : clickableViews) {
                view.setEnabled(false);
            }
            clickableViews.clear();
        }
    }

    /**
     * Final, so every delegate inflates the same way; with attachToRoot false, the root is not
     * added to parent.
     */
    @Override
    public final void createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // 根据外部容器的 VG 构造 根view
        int layoutResId = getLayoutId();
        rootView = inflater.inflate(layoutResId, parent, false);
        viewFinder = new ViewHolder(rootView);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    /**
     * Releases the holder's cached views and drops the root, the finder and the clickable list;
     * afterwards findView returns null, and setText2 and setVisible do nothing.
     */
    @Override
    public void onRestoreState(Bundle outState) {
        viewFinder.clearViews();
        viewFinder = null;
        rootView = null;
        clickableViews = null;
    }

    protected void setText2(@IdRes int id, CharSequence sequence) {
        if (viewFinder != null) {
            viewFinder.setText(id, sequence);
        }
    }

    protected void setVisible(@IdRes int id, boolean visible) {
        if (viewFinder != null) {
            viewFinder.setVisible(id, visible);
        }
    }

    /**
     * Unchecked cast: the caller's declared type decides, and a mismatch fails with
     * ClassCastException at the assignment.
     */
    protected <V extends View> V findView(int resId) {
        return viewFinder == null ? null : (V) viewFinder.getView(resId);
    }

    /**
     * Creates the shared listener on first use and records each view for disableClickableViews;
     * null or empty input is ignored.
     */
    protected void setOnClickListeners(View... views) {
        if (views == null || views.length == 0) return;
        if (clickListener == null) {
            clickListener = new DebouncedClickListener();
        }
        for (View view : views) {
            view.setOnClickListener(clickListener);
            clickableViews.add(view);
        }
    }

    /**
     * Uses the same shared listener, applied through the view holder by id; these views are not
     * recorded for disableClickableViews.
     */
    protected void setOnClickListenersById(int... viewIds) {
        if (viewIds == null || viewIds.length == 0) return;
        if (clickListener == null) {
            clickListener = new DebouncedClickListener();
        }
        for (int viewId : viewIds) {
            viewFinder.setOnClickListener(viewId, clickListener);
        }
    }

    protected void onViewClicked(View view) {
    }


    /**
     * Drops a click when ViewUtils.isRepeatedClick reports it for the view's hash code; otherwise
     * it passes the click to onViewClicked.
     */
    private final class DebouncedClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (ViewUtils.isRepeatedClick(view.hashCode())) {
                return;
            }
            onViewClicked(view);
        }
    }

    public abstract int getLayoutId();
}
