/*
 * Swipe-to-reveal row: child 0 is a menu view and child 1 is the content view, placed side by side
 * so that sliding the content exposes the menu. A ViewDragHelper built with SideSlipDragCallback
 * moves the views. onTouchEvent forwards mostly horizontal gestures to it, and computeScroll keeps
 * settle animations running. Sizes and margins cached in onFinishInflate and onSizeChanged feed
 * layoutPanels, open and closeSlide. updateState classifies the content's left edge as closed,
 * open or dragging.
 */
package com.ellevex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.util.DisplayUtils;

import com.nineoldandroids.view.ViewHelper;

public class SideSlipLayout extends RelativeLayout implements View.OnClickListener{
    SwipeStateListener stateListener;
    ViewDragHelper dragHelper;
    View menuView;
    View contentView;
    private int menuWidth;
    private int menuHeight;
    int menuLeftMargin;
    int contentWidth;
    private int contentHeight;
    int restLeft;
    int topMargin;
    int rightMargin;
    private int bottomMargin;
    /**
     * This is the distance the content travels to reveal the whole menu: menuWidth plus
     * menuLeftMargin, computed in onSizeChanged.
     */
    int slideRange;
    boolean isOpen = false;
    boolean isAnimating = false;
    boolean allowDelete = false;
    // 17: closed, 16: open, 18: dragging
    private int state = 17;
    /**
     * Set when a touch ends mid-slide, so that updateState can clear isDragging once the row comes
     * to rest.
     */
    private boolean isPendingReset;
    boolean settling;
    int orientation;
    private boolean allowSwipe;
    protected float widthRatio;

    public SideSlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideSlipLayout);
        // Styleable indices: 3 is orientation (default 1), 1 is swipe enabled (default true), 0 is
        // delete enabled and 2 is the width ratio. The ratio value -2 means no ratio, which
        // onFinishInflate checks.
        orientation = typedArray.getInt(3, 1);
        allowSwipe = typedArray.getBoolean(1, true);
        allowDelete = typedArray.getBoolean(0, false);
        widthRatio = typedArray.getFloat(2, -2f);
        typedArray.recycle();
    }


    public void setSwipOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onClick(View v) {
        // The menu's click listener is registered in onFinishInflate only if allowDelete is
        // already true. Calling setAllowDelete(true) later does not register it.
        if (v == menuView && allowDelete) {
            if (stateListener != null)
                stateListener.onMenuClick();
        }
    }


    public interface SwipeStateListener {

        void onOpen();

        void onSwipe(float ratio);

        void onMenuClick();

        void onClose();

    }

    public SideSlipLayout(Context context) {
        this(context, null);
    }

    public SideSlipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnSateChangedListener(SwipeStateListener listener) {
        stateListener = listener;
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, getHelperCallback());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass replaces RelativeLayout's placement with the closed arrangement, so
        // any requested layout snaps an open row shut.
        layoutPanels(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    //触摸打开控制侧滑
    public void openAfterLayout() {
        // The open is posted on the menu view so that it runs after the pending layout has given
        // the views their sizes.
        postOpen(true);
        ViewHelper.setAlpha(contentView,1);
        ViewHelper.setAlpha(menuView,1);
    }

    public void postOpen(boolean isSmooth) {
        menuView.post(new SlideRunnable(this,isSmooth));
    }

    public void closeSmoothly() {
        closeSlide(true);
        ViewHelper.setAlpha(contentView,1);
        ViewHelper.setAlpha(menuView,1);
    }

    public void closeSlide(boolean isSmooth) {
        // Only the content view is slid, back to restLeft. The non-smooth path places both views
        // at once. The flags are reset immediately, before any animation finishes.
        int destX = restLeft;
        if (isSmooth) {
            if (dragHelper.smoothSlideViewTo(contentView,destX,topMargin))
                invalidate();
        } else {
            layoutPanels(false);
        }
        settling = false;
        isOpen = false;
    }

    public void open() {
        // With orientation 1, the targets are restLeft for the content and menuLeftMargin for the
        // menu. Otherwise both targets lie to the right. Example: with contentWidth 300, restLeft
        // 0, menuWidth 100 and menuLeftMargin 10, the content goes to x 300 and the menu to x 410.
        dragHelper.smoothSlideViewTo(contentView,orientation == 1 ? restLeft : contentWidth + restLeft,topMargin);
        dragHelper.smoothSlideViewTo(menuView,orientation == 1 ? menuLeftMargin : contentWidth + restLeft + menuWidth + menuLeftMargin,topMargin);
        invalidate();
        settling = false;
        isOpen = true;

    }


    final void updateState() {
        int prevState = state;
        int left = contentView.getLeft();
        // Example: with restLeft 0 and slideRange 110, left 0 is closed (17) and -110 is open
        // (16). Any other value means dragging (18), which also asks the parent not to intercept,
        // so a scrolling list does not take over the drag.
        if (left == restLeft) {
            state = 17;
            if (isPendingReset) {
                isPendingReset = isDragging = false;
            }
        } else if (left == -slideRange + restLeft) {
            state = 16;
            if (isPendingReset)
                isPendingReset = isDragging = false;
        } else {
            state = 18;
            isDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured sizes are cached because layoutPanels positions the children by hand using
        // these values.
        menuWidth = menuView.getMeasuredWidth();
        menuHeight = menuView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        slideRange = menuWidth + menuLeftMargin;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed: the first child must be the menu and the second the content.
        menuView = getChildAt(0);
        contentView = getChildAt(1);
        //1.设置宽度
        ViewUtils.measureView(contentView);
        RelativeLayout.LayoutParams menuParams = (LayoutParams) menuView.getLayoutParams();
        try {
            if (widthRatio != -2f) {
                // The width is a fraction of the screen width; for example, 0.25 on a 1080-pixel
                // screen gives 270 pixels. If the context is not an Activity, the cast throws, the
                // exception is caught, and the XML size is kept.
                menuParams.width = (int) (DisplayUtils.getScreenWidth((Activity) getContext()) * widthRatio);
                menuParams.height = contentView.getMeasuredHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuLeftMargin = menuParams.leftMargin;
        //2.获取位置
        RelativeLayout.LayoutParams contentParams = (LayoutParams) contentView.getLayoutParams();
        restLeft = contentParams.leftMargin;
        topMargin = contentParams.topMargin;
        rightMargin = contentParams.rightMargin;
        bottomMargin = contentParams.bottomMargin;
        //3.处理点击事件
        if (allowDelete)
            menuView.setOnClickListener(this);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (allowSwipe) {
            // Interception is left to the drag helper, which decides from the gesture whether to
            // claim it from the children.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else
            return super.onInterceptTouchEvent(ev);
    }

    private boolean isDragging;
    private float downX;
    private float downY;
    private boolean isDragHelperHandling;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!allowSwipe) {
            return super.onTouchEvent(event);
        } else {
            float deltaX = 0;
            float deltaY = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the down point, so they reflect total travel rather
                    // than per-event movement.
                    deltaX = Math.abs(event.getX() - downX);
                    deltaY = Math.abs(event.getY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A release counts as a click only if no drag was seen and the row is not
                        // in the middle of sliding.
                        if (isClickable() && !isDragging && state != 18) {
                            performClick();
                        }
                    }
                    setPressed(false);
                    isDragging = false;
                    if (state == 18)
                        isPendingReset = true;
                    deltaX = Math.abs(event.getX() - downX);
                    deltaY = Math.abs(event.getY() - downY);
                    break;
            }

            // Only horizontally dominant events reach the drag helper. Because && binds tighter
            // than ||, the else branch reads as (handling && UP) || CANCEL, so a CANCEL is always
            // forwarded.
            if (deltaX > deltaY) {
                dispatchToDragHelper(event, true);
            } else if (isDragHelperHandling && event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                dispatchToDragHelper(event, false);
            }

            return true;
        }
    }

    private void dispatchToDragHelper(MotionEvent event, boolean isDragHelperHandleEvent) {
        isDragHelperHandling = isDragHelperHandleEvent;
        try {
            // Exceptions from processTouchEvent are silently discarded.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
        }

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The view keeps invalidating until the helper reports that the settle animation has
        // finished.
        if (dragHelper.continueSettling(true))
            invalidate();
    }

    /**
     * When open, the content shifts left by slideRange. Orientation 1 puts the menu right of the
     * content, after rightMargin and menuLeftMargin; otherwise the menu sits left of the content,
     * ending at -left. Example, closed, orientation 1, with restLeft 0, contentWidth 300,
     * rightMargin 0, menuLeftMargin 10 and menuWidth 100: the content spans 0–300 and the menu
     * spans 310–410.
     */
    final void layoutPanels(boolean isOpen) {
        int left = restLeft;
        if (isOpen) {
            left = restLeft - slideRange;
        }
        contentView.layout(left,
                topMargin,
                left + contentWidth,
                topMargin + contentHeight
        );
        if (orientation == 1) {
            menuView.layout(contentView.getRight() + rightMargin + menuLeftMargin,
                    topMargin,
                    contentView.getRight() + rightMargin + menuLeftMargin + menuWidth,
                    topMargin + contentHeight
            );
        } else {
            menuView.layout(-menuWidth - left,
                    topMargin,
                    -left,
                    topMargin + contentHeight
            );
        }

    }

    public ViewDragHelper.Callback getHelperCallback() {
        return new SideSlipDragCallback(this);
    }

    public void setAllowSwip(boolean allowSwip) {
        this.allowSwipe = allowSwip;
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    /**
     * Gives empty defaults for open, close and swipe, so subclasses only have to implement
     * onMenuClick.
     */
    public static abstract class SimpleSwipeStateListener implements SwipeStateListener {

        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onSwipe(float ratio) {
        }

    }

}
