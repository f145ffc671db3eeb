/*
 * Declares one boolean back-press hook; BaseFragment2 implements it through isHomeHandled and
 * BackPressHandler.
 */
package com.ellevex.app.ui.base;

/**
 * 点击物理按钮返回处理
 */
public interface BackPressHandler2 {
    public boolean handleBackPressed();
}
