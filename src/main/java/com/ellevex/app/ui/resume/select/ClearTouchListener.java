/*
 * Touch handler that clears the job search box when a finger lifts over the box's right-hand
 * compound drawable, which is the clear icon.
 */
package com.ellevex.app.ui.resume.select;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class ClearTouchListener implements View.OnTouchListener {
    final JobSearchDelegate owner;

    ClearTouchListener(JobSearchDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = owner.searchBox.getCompoundDrawables()[2];
            // 如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            // 如果不是按下区域，不再处理
            if (event.getX() < (owner.searchBox.getWidth() - drawable.getBounds().width())) {
                return false;
            }

            // While the focus listener has a watcher registered, clearing the text also hides the
            // icon and reports an empty search.
            owner.searchBox.setText("");

            return true;
        }
        return false;
    }
}
