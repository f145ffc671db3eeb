// Stand-in for the Tencent GDT (Guangdiantong) action-report SDK, which no registry serves: there is
// no ad service to report to, so init and actions are accepted and dropped.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String actionSetId, String secretKey) {
    }

    public static void logAction(String actionType) {
    }
}
