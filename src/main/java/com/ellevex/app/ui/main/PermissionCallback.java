/*
 * Bridges the Kotlin permission callback to SplashActivity. Whatever the grant result or
 * permission list, it continues startup with startNext and returns Unit, as the Kotlin function
 * type requires.
 */
package com.ellevex.app.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PermissionCallback implements Function2<Boolean, String[], Unit> {
    final SplashActivity activity;

    PermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean bool, String[] strings) {
        activity.startNext();
        return Unit.INSTANCE;
    }
}
