/*
 * Touch handler that drags FrameScrollView's content view and secondary view together and settles
 * the content view on release. DOWN records start points, MOVE lays both views out again from the
 * finger's travel, and UP starts a 300 ms scroller animation. Start points and moves are taken
 * only while no scroll is running.
 */
package com.ellevex.app.widget;

import android.view.MotionEvent;
import android.view.View;

import com.ellevex.data.util.Logger;

class FrameScrollTouchListener implements View.OnTouchListener {
    final FrameScrollView scrollView;

    FrameScrollTouchListener(FrameScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start points are recorded only when no scroll is running. lastOffsetY holds
                // contentView's Y and lastRawY holds secondaryView's Y.
                if (scrollView.isScrollFinished()) {
                    //记住起点坐标
                    scrollView.downRawY = event.getRawY();
                    scrollView.lastOffsetY = scrollView.contentView.getY();
                    scrollView.lastRawY = scrollView.secondaryView.getY();
                }
                // The down event is never consumed here; the view's own handling gets it.
                return v.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (scrollView.canDrag()) {
                    if (scrollView.isOpen) {//body显示
                        // The scroller runs from 0 to savedY. postInvalidate asks for a redraw and
                        // may be called from any thread.
                        if (scrollView.savedY != 0) {//如果body已经偏移，滚回去
                            scrollView.scroller.startScroll(0, 0, 0, (int) scrollView.savedY, 300);
                            scrollView.postInvalidate();
                        }
                    } else {
                        //body隐藏，把body的y重新变为maxoffset
                        int difBody = (int) (scrollView.maxOffset - scrollView.savedY);
                        if (difBody != 0) {
                            Logger.getInstance().log("body开始向下偏移：" + scrollView.savedY + "---到" + difBody);
                            scrollView.scroller.startScroll(0, (int) scrollView.savedY, 0, difBody, 300);
                            scrollView.postInvalidate();
                        }
                    }
                    // Cleared so the next gesture starts with no drag; the up event is consumed.
                    scrollView.dragDistance = 0;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollView.isScrollFinished()) {
                    // Positive when the finger moves up. For example, a down at raw Y 800 and a
                    // move to 700 give 100.
                    scrollView.dragDistance = (int) (scrollView.downRawY - event.getRawY());
                    //跟随滑动显示body，但是不能超过去body的最大坐标
                    scrollView.savedY = (int) scrollView.lastOffsetY - scrollView.dragDistance;

                    // The secondary view moves three times the drag when pulled down and half of
                    // it when pushed up. From lastRawY -200, a drag of -50 gives -50 and a drag of
                    // 100 gives -250.
                    if (scrollView.dragDistance < 0) {
                        //向下滑，offset *3
                        scrollView.savedSecondaryY = (int) scrollView.lastRawY - scrollView.dragDistance * 3;
                    } else {
                        scrollView.savedSecondaryY = (int) scrollView.lastRawY - scrollView.dragDistance / 2;
                    }

                    // The secondary view never goes below 0, and the content view stays between 0
                    // and maxOffset.
                    if (scrollView.savedSecondaryY > 0) {
                        scrollView.savedSecondaryY = 0;
                    }
                    if (scrollView.savedY < 0) {
                        scrollView.savedY = 0;
                    }
                    if (scrollView.savedY > scrollView.maxOffset) {
                        scrollView.savedY = scrollView.maxOffset;
                    }

                    // The direction of the latest move sets the state that UP reads. An upward
                    // move opens, and a downward move or no movement closes.
                    if (scrollView.dragDistance > 0) {
                        scrollView.isOpen = true;
                    } else
                        scrollView.isOpen = false;
                    // Both views are placed directly at their new tops without a layout pass, and
                    // the move is consumed.
                    scrollView.secondaryView.layout(0, (int) scrollView.savedSecondaryY, scrollView.getMeasuredWidth(), scrollView.getMeasuredHeight());
                    scrollView.contentView.layout(0, (int) scrollView.savedY,
                            scrollView.getMeasuredWidth(), scrollView.getMeasuredHeight());
                    return true;
                }
                break;
        }

        return v.onTouchEvent(event);
    }
}
