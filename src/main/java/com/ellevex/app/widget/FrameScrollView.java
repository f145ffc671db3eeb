/*
 * Layout that slides a content view vertically over a secondary view, keeping the content's top
 * between 0 and the secondary view's measured height. Child ids come from styleable attributes.
 * Every measure pass finds the children again, attaches the touch listener and sets maxOffset from
 * the secondary view. slide starts a Scroller, computeScroll applies each step by laying out the
 * content view again, and once the scroller is idle the resting tops are saved for later layouts.
 * A SlideEvent subscription is made at construction and removed on detach.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.utils.SwipeDragHelper;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.SlideEvent;
import com.ellevex.data.util.Logger;

public class FrameScrollView extends RelativeLayout {

    //子元素高度
    int maxOffset;

    float lastRawY;
    float downRawY;
    float lastOffsetY;
    /**
     * canDrag needs more than 20 pixels here, in either direction, before dragging counts.
     */
    int dragDistance;

    View contentView;
    View secondaryView;

    private View tagView;
    private int tagId;
    private int contentId;
    private int secondaryId;

    Scroller scroller;

    /**
     * Resting top of the content, captured whenever the scroller is idle; onLayout reapplies it so
     * layout passes keep the current position.
     */
    float savedY;
    float savedSecondaryY;
    boolean isOpen;

    protected SwipeDragHelper dragHelper;
    EventBus.EventListener eventListener = new FrameEventListener(this);
    View.OnTouchListener touchListener = new FrameScrollTouchListener(this);


    public FrameScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public FrameScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        // Only this constructor sets firstLayout, so only views built through it get the initial
        // placement at maxOffset.
        firstLayout = true;
    }

    public FrameScrollView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        scroller = new Scroller(context);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrameScrollView);
            // Styleable indices 0, 1 and 2 give the content, tag and secondary ids; a missing
            // attribute becomes -1.
            contentId = typedArray.getResourceId(0, -1);
            secondaryId = typedArray.getResourceId(2, -1);
            tagId = typedArray.getResourceId(1, -1);
            typedArray.recycle();
        }

        dragHelper = SwipeDragHelper.create(this, 1f, getHelperCallback());

        //订阅事件
        ApiRepositories.subscribeEvent(SlideEvent.class, eventListener);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //取消订阅事件
        ApiRepositories.getEventBus().unregister(eventListener);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentView = findViewById(contentId);
        secondaryView = findViewById(secondaryId);
        tagView = findViewById(tagId);


        // Without both the content and secondary views, the method returns after the superclass
        // measure and leaves the listeners and maxOffset unchanged.
        if (contentView == null || secondaryView == null ) {
            Logger.getInstance().error("can't find child view relations");
            return;
        }

        // Touches go to each direct child of a tag ViewGroup, to a tag view itself, or to the
        // content view when there is no tag view.
        if (tagView != null) {
            if (tagView instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) tagView;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    viewGroup.getChildAt(i).setOnTouchListener(touchListener);
                }

            } else {
                tagView.setOnTouchListener(touchListener);
            }
        } else {
            contentView.setOnTouchListener(touchListener);
        }

        // The content's travel equals the secondary view's height, so a full slide uncovers
        // exactly that view.
        maxOffset = secondaryView.getMeasuredHeight();

    }

    /**
     * Animates the content view between its two positions.
     * @param upFlag direction of the animation
     */
    public void slide(boolean upFlag) {
        // Ignored while an animation runs, so repeated calls cannot restart it midway.
        if (!isScrollFinished()) return;

        if (upFlag) {
            if (contentView.getY() != 0) {
                // This scroll runs from 0 by maxOffset over 1000 ms, and computeScroll treats each
                // value as savedY minus it because isOpen is true by then. Example: savedY 300 and
                // currY 100 put the content top at 200.
                scroller.startScroll(0, 0, 0, maxOffset, 1000);
                postInvalidate();
            }
        } else {
            if (contentView.getY() == 0) {
                savedY = contentView.getY();
                int dif = (int) (maxOffset - savedY);
                // From top 0 the scroll runs from savedY to maxOffset, and the content top follows
                // currY directly because isOpen is false.
                scroller.startScroll(0, (int) savedY, 0, dif, 1000);
                postInvalidate();
            }
        }
        isOpen = upFlag;
    }

    final boolean isScrollFinished() {
        return scroller.isFinished();
    }

    final boolean canDrag() {
        // Example: dragDistance -25 with content top 150 and maxOffset 300 allows a drag, while a
        // dragDistance of 15 does not.
        return Math.abs(dragDistance) > 20 && contentView.getY() >= 0 && contentView.getY() <= maxOffset;
    }

    private boolean firstLayout;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(contentView != null){
            if(firstLayout){
                firstLayout = false;
                // The first layout puts the content at maxOffset; after that the saved tops of
                // both views are reused.
                contentView.layout(0, maxOffset, r, b);
            }else{
                contentView.layout(0, (int) savedY, r, b);
                secondaryView.layout(0, (int) savedSecondaryY, r, b);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        return result;
    }


    @Override
    public void computeScroll() {
        super.computeScroll();

        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();

            if (isOpen) {
                // the offset is counted back from the saved position
                currY = (int) (savedY - currY);
            }


            // These clamps keep the content top within 0 to maxOffset and stop the animation at
            // either edge.
            if (currY > maxOffset) {
                currY = maxOffset;
                scroller.forceFinished(true);
            }

            if (currY < 0) {
                currY = 0;
                scroller.forceFinished(true);
            }

            contentView.layout(0, currY, getMeasuredWidth(), getMeasuredHeight());
            postInvalidate();

        } else {
            // Saved on each idle pass so that the next onLayout keeps the last animated position.
            savedY = contentView.getY();
            savedSecondaryY = secondaryView.getY();
        }


    }


    public ViewDragHelper.Callback getHelperCallback() {
        return new ScrollDragCallback(this);
    }
}
