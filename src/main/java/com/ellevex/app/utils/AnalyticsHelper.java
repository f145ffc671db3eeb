/*
 * A singleton wrapper around GDTAction that initialises the tracker and logs action events. Each
 * report is gated on a READ_PHONE_STATE permission check.
 */
package com.ellevex.app.utils;

import android.app.Activity;
import android.content.Context;

import com.kelin.okpermission.OkPermission;
import com.qq.gdt.action.GDTAction;

public final class AnalyticsHelper {
    /**
     * Created eagerly in the static initialiser; the private constructor keeps it the only
     * instance.
     */
    public static final AnalyticsHelper instance;

    static {
        instance = new AnalyticsHelper();
    }

    private AnalyticsHelper() {
    }

    /**
     * Passes the context, action set id and secret key to GDTAction.init unchanged.
     */
    public final void init(Context context, String actionSetId, String secretKey) {
        GDTAction.init(context, actionSetId, secretKey);
    }

    /**
     * The event is dropped when the check returns a non-empty array; nothing is queued for a later
     * retry.
     */
    public final void logAction(Activity activity, String actionType) {
        // Report only when the permission check leaves nothing outstanding
        boolean hasPermission = (OkPermission.Companion.with(activity).addDefaultPermissions("android.permission.READ_PHONE_STATE").check().length == 0 ? 1 : 0) != 0;
        if (hasPermission) {
            GDTAction.logAction(actionType);
        }
    }
}
