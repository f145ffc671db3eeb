/*
 * Puts its SwipeDragHelper back into the idle drag state, which also clears the captured view when
 * the state changes.
 */
package com.ellevex.app.utils;

import android.support.v4.widget.ViewDragHelper;

/**
 * 将拖动状态重置为空闲
 */

class SettleRunnable implements Runnable {

    final SwipeDragHelper owner;

    SettleRunnable(SwipeDragHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setDragState(ViewDragHelper.STATE_IDLE);
    }
}
