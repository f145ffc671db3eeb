/*
 * Drag callback for a swipe-to-reveal row that captures only the content view and pins the
 * vertical position to the layout's top margin. The horizontal position is clamped to a range on
 * the side set by orientation. Moving either the content or the menu view shifts the other by the
 * same dx, so the two travel together. While dragging, the direction compared with the drag's
 * first left sets isOpen and isAnimating, and the swipe fraction is reported and, when deletion is
 * allowed, fades both views past halfway. On release those flags choose between a delete action,
 * opening and closing.
 */
package com.ellevex.app.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class SideSlipDragCallback extends ViewDragHelper.Callback {
    private boolean wasOpen;
    /**
     * Left value from the first clamp call of the current drag, taken while this is 0; it is reset
     * to 0 on release.
     */
    private int lastLeft;
    final SideSlipLayout layout;

    SideSlipDragCallback(SideSlipLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == layout.contentView;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.slideRange;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == layout.contentView) {
            // Orientation 1 moves the content leftward, between -slideRange + rightMargin and
            // restLeft, and leftward motion since the drag began counts as opening.
            if (layout.orientation == 1) {
                if (left - lastLeft > 0) {
                    layout.isOpen = false;
                    layout.isAnimating = true;
                } else {
                    layout.isOpen = true;
                    layout.isAnimating = false;
                }
                if (lastLeft == 0) {
                    lastLeft = left;
                }
                if (left > layout.restLeft) {
                    left = layout.restLeft;
                } else if (left < -layout.slideRange + layout.rightMargin) {
                    left = -layout.slideRange + layout.rightMargin;
                }
            } else {
                if (left - lastLeft < 0) {
                    layout.isOpen = false;
                    layout.isAnimating = true;
                } else {
                    layout.isOpen = true;
                    layout.isAnimating = false;
                }
                if (lastLeft == 0) {
                    lastLeft = left;
                }
                if (left < layout.restLeft) {
                    left = layout.restLeft;
                } else if (left > layout.slideRange + layout.rightMargin) {
                    left = layout.slideRange + layout.rightMargin;
                }
            }

            // Distance from zero in either direction over the range. Example: slideRange 300,
            // rightMargin 0, left 300 gives 300 / 300 = 1.
            final float percent = ((float) Math.abs(left)) / (layout.slideRange + layout.rightMargin);
            if (layout.stateListener != null) {
                layout.stateListener.onSwipe(percent);
            }
            if (layout.allowDelete) {
                if (percent > .5) {
                    ViewHelper.setAlpha(layout.contentView, 1 - percent);
                    ViewHelper.setAlpha(layout.menuView, 1 - percent);
                } else {
                    ViewHelper.setAlpha(layout.contentView, 1);
                    ViewHelper.setAlpha(layout.menuView, 1);
                }
            }

            // Set on the first call that passes 0.5 while unset, then cleared once percent drops back to 0.5 or below.
            if (!wasOpen && percent > 0.5) {
                wasOpen = true;
            } else if (wasOpen && percent <= 0.5) {
                wasOpen = false;
            }
        } else if (child == layout.menuView) {
            // Keeps the menu within a window slideRange - restLeft wide that ends past the content
            // width and margins. Example: contentWidth 1000, slideRange 300 and zero margins and
            // restLeft give a range of 700 to 1000.
            if (left < layout.contentWidth - layout.slideRange + layout.restLeft + layout.rightMargin + layout.menuLeftMargin) {
                left = layout.contentWidth - layout.slideRange + layout.restLeft + layout.rightMargin + layout.menuLeftMargin;
            } else if (left > layout.contentWidth + layout.rightMargin + layout.menuLeftMargin) {
                left = layout.contentWidth + layout.rightMargin + layout.menuLeftMargin;
            }
        }

        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Always returns topMargin, so vertical dragging never moves the views.
        return layout.topMargin;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        if (changedView == layout.contentView) {
            // The partner view gets the same horizontal shift, which keeps the menu attached to
            // the content's edge.
            layout.menuView.offsetLeftAndRight(dx);
        } else if (changedView == layout.menuView) {
            layout.contentView.offsetLeftAndRight(dx);
        }

        layout.updateState();
        layout.invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        // Opening with deletion armed fires onMenuClick; a plain open snaps open and fires onOpen. A
        // closing motion closes smoothly and fires onClose.
        if (layout.isOpen) {
            if (wasOpen && layout.allowDelete) {
                layout.open();
                wasOpen = false;
                // The faded views are shown again, as the row may be bound to another item.
                ViewHelper.setAlpha(layout.contentView, 1);
                ViewHelper.setAlpha(layout.menuView, 1);
                if (layout.stateListener != null) {
                    layout.stateListener.onMenuClick();
                }
            } else {
                if (layout.stateListener != null) {
                    layout.stateListener.onOpen();
                }
                // After opening, a widthRatio above 0.5 leaves wasOpen set, so with deletion
                // allowed the next opening release takes the menu-click branch.
                layout.openAfterLayout();

                if (layout.widthRatio > .5) {
                    wasOpen = true;
                } else {
                    wasOpen = false;
                }
            }
        } else {
            // A closing release acts only if the drag set isAnimating; otherwise nothing is
            // changed.
            if (layout.isAnimating) {
                wasOpen = false;
                layout.closeSmoothly();
                if (layout.stateListener != null) {
                    layout.stateListener.onClose();
                }
            }
        }

        // Reset so that the next drag records its own starting left.
        lastLeft = 0;
    }
}
