/*
 * Animates a child of a parent view to a target position and settles it there. smoothSlideViewTo
 * records the view and calls startSettling, which starts the scroller with a duration from
 * computeSettleDuration and posts frameRunnable; each frame, continueSettling moves the view to
 * the scroller's position, reports the move to the callback and reposts itself until done.
 * dragState and capturedView are the shared state: setDragState tells the callback about each
 * change and drops the captured view on idle. Instances come only from the create factories.
 */
package com.ellevex.app.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * 控制滑动的工具类
 */

public class SwipeDragHelper {
    private static final Interpolator SCROLL_INTERPOLATOR = new EaseOutQuintInterpolator();
    /**
     * Same values as ViewDragHelper's idle and settling states, so the callback and SettleRunnable
     * can use either set.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SETTLING = 2;


    private final ViewGroup parentView;
    /**
     * 回调
     */
    private final ViewDragHelper.Callback callback;
    private final Runnable settleRunnable = new SettleRunnable(this);
    /**
     * Advances the settling scroll by one animation frame.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            continueSettling();
        }
    };
    /**
     * 操作的子view
     */
    private View capturedView;

    private int activePointerId = ViewDragHelper.INVALID_POINTER;
    private int edgeSize;
    private int touchSlop;
    private int dragState;
    private float maxVelocity;
    private float minVelocity;
    private ScrollerCompat scroller;

    /**
     * 构造
     */
    private SwipeDragHelper(Context context, ViewGroup forParent, ViewDragHelper.Callback callback) {
        if (forParent == null) {
            throw new IllegalArgumentException("Parent view may not be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback may not be null");
        }
        this.parentView = forParent;
        this.callback = callback;
        final ViewConfiguration vc = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        // 20 dp rounded to the nearest pixel: at density 3, 60.5 becomes 60.
        this.edgeSize = (int) (20.f * density + 0.5f);
        this.touchSlop = vc.getScaledTouchSlop();
        this.maxVelocity = vc.getScaledMaximumFlingVelocity();
        this.minVelocity = vc.getScaledMinimumFlingVelocity();
        this.scroller = ScrollerCompat.create(context, SCROLL_INTERPOLATOR);
    }


    /**
     * 创建一个
     */
    public static SwipeDragHelper create(ViewGroup forParent, ViewDragHelper.Callback callback) {
        return new SwipeDragHelper(forParent.getContext(), forParent, callback);
    }

    public static SwipeDragHelper create(ViewGroup forParent, float sensitivity, ViewDragHelper.Callback cb) {
        final SwipeDragHelper helper = create(forParent, cb);
        // Higher sensitivity shrinks the touch slop: 24 at sensitivity 2 gives 12. A sensitivity
        // of 0 makes the float infinite and the int cast gives Integer.MAX_VALUE.
        helper.touchSlop = (int) (helper.touchSlop * (1 / sensitivity));
        return helper;
    }

    /**
     * 平滑的滑动到指定位置
     */
    public boolean smoothSlideViewTo(View capturedView, int finalLeft, int finalTop) {
        this.capturedView = capturedView;
        activePointerId = ViewDragHelper.INVALID_POINTER;
        boolean continueSliding = startSettling(finalLeft, finalTop, 0, 0);
        // When no movement is needed and the state was already idle, setDragState changed nothing
        // and kept the view, so it is cleared here.
        if (!continueSliding && STATE_IDLE == dragState && this.capturedView != null) {
            this.capturedView = null;
        }
        return continueSliding;
    }

    /**
     * 开始滑动
     */
    private boolean startSettling(int finalLeft, int finalTop, int xvel, int yvel) {
        boolean continueSliding;
        // capturedView must be set before this runs; smoothSlideViewTo sets it first.
        final int startLeft = capturedView.getLeft();
        final int startTop = capturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;

        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            continueSliding = false;
        } else {
            final int duration = computeSettleDuration(capturedView, dx, dy, xvel, yvel);
            scroller.startScroll(startLeft, startTop, dx, dy, duration);
            setDragState(STATE_SETTLING);
            // Removing before posting keeps a single frame callback queued, even when a new slide
            // starts mid-animation.
            parentView.removeCallbacks(frameRunnable);
            ViewCompat.postOnAnimation(parentView, frameRunnable);
            continueSliding = true;
        }
        return continueSliding;
    }

    /**
     * 按滚动器的位置移动子view，结束后回到空闲状态
     */
    private void continueSettling() {
        // Stops the frame loop once the state leaves settling or the view was cleared, even if a
        // frame was already queued.
        if (dragState != STATE_SETTLING || capturedView == null) {
            return;
        }
        boolean keepGoing = scroller.computeScrollOffset();
        final int x = scroller.getCurrX();
        final int y = scroller.getCurrY();
        // Offsets come from the view's current position, so each frame moves only the remaining
        // difference to the scroller's point.
        final int dx = x - capturedView.getLeft();
        final int dy = y - capturedView.getTop();
        if (dx != 0) {
            capturedView.offsetLeftAndRight(dx);
        }
        if (dy != 0) {
            capturedView.offsetTopAndBottom(dy);
        }
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(capturedView, x, y, dx, dy);
        }
        // Ends as soon as the final point is reached, even if the scroller's duration hasn't run
        // out.
        if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
            scroller.abortAnimation();
            keepGoing = false;
        }
        if (keepGoing) {
            ViewCompat.postOnAnimation(parentView, frameRunnable);
        } else {
            setDragState(STATE_IDLE);
        }
    }

    /**
     * 计算滑动时间
     */
    private int computeSettleDuration(View child, int dx, int dy, int xvel, int yvel) {
        xvel = clampVelocity(xvel, (int) minVelocity, (int) maxVelocity);
        yvel = clampVelocity(yvel, (int) minVelocity, (int) maxVelocity);
        final int absDx = Math.abs(dx);
        final int absDy = Math.abs(dy);
        final int absXVel = Math.abs(xvel);
        final int absYVel = Math.abs(yvel);
        final int addedVel = absXVel + absYVel;
        final int addedDistance = absDx + absDy;

        // Each axis is weighted by its share of velocity, or of distance when that axis has none:
        // dx 300 and dy 100 with no velocity give weights 0.75 and 0.25.
        final float xweight = xvel != 0 ? (float) absXVel / addedVel : (float) absDx / addedDistance;
        final float yweight = yvel != 0 ? (float) absYVel / addedVel : (float) absDy / addedDistance;

        int xduration = computeAxisDuration(dx, xvel, callback.getViewHorizontalDragRange(child));
        int yduration = computeAxisDuration(dy, yvel, callback.getViewVerticalDragRange(child));

        return (int) (xduration * xweight + yduration * yweight);
    }

    /**
     * 计算轴线 滑动时间
     */
    private int computeAxisDuration(int delta, int velocity, int motionRange) {
        if (delta == 0) {
            return 0;
        }

        // With width 1000 and delta 300 the ratio is 0.3, the sine term is about -0.094, and
        // distance is about 500 - 47 = 453.
        final int width = parentView.getWidth();
        final int halfWidth = width / 2;
        final float distanceRatio = Math.min(1f, (float) Math.abs(delta) / width);
        final float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);

        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // At 2000 px/s: 1000 * 453 / 2000 rounds to 226, times 4 gives 904, which the cap
            // below cuts to 600.
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            // With no velocity, delta 300 over a motion range of 600 gives (0.5 + 1) * 256 = 384
            // ms.
            final float range = (float) Math.abs(delta) / motionRange;
            duration = (int) ((range + 1) * 256);
        }
        return Math.min(duration, 600);
    }


    /**
     * 限制速度
     */
    private int clampVelocity(int velocity, int absMin, int absMax) {
        // Speeds below the minimum count as none; above the maximum they are cut with the sign
        // kept: with limits 50 and 8000, 30 becomes 0 and -9000 becomes -8000.
        final int absVel = Math.abs(velocity);
        if (absVel < absMin) {
            return 0;
        } else if (absVel > absMax) {
            return velocity > 0 ? absMax : -absMax;
        }
        return velocity;
    }

    /**
     * 计算实际的动画影响时间
     */
    private float distanceInfluenceForSnapDuration(float ratio) {
        // Shifts the ratio to -0.5..0.5 and scales it so the sine stays small, nudging the
        // distance slightly below or above half the width.
        ratio -= 0.5f;
        ratio *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(ratio);
    }

    void setDragState(int state) {
        // Any pending settleRunnable is dropped on every call, even when the state doesn't change.
        parentView.removeCallbacks(settleRunnable);
        // The callback hears only real changes, and only a change to idle clears the captured
        // view.
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }
}
