/*
 * Caches the child views of one root view by id, so repeated lookups skip findViewById. getView
 * fills the SparseArray lazily, and every setter goes through it. A view is therefore looked up
 * once until clearViews empties the cache, for example after the root's content changes.
 */
package com.ellevex.app.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    /**
     * Maps an id to the view found under rootView. Entries stay until clearViews.
     */
    private final SparseArray<View> views;
    private View rootView;

    public ViewHolder(View rootView) {
        this.views = new SparseArray<View>();
        this.rootView = rootView;
    }

    public void clearViews() {
        views.clear();
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A failed lookup stores null, which reads back as null, so the search repeats on the next
        // call.
        if (view == null) {
            view = ViewUtils.findView(rootView, viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public void setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Of the setters, only this one tolerates an id with no view, and it does nothing in that
        // case.
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);

    }
}
