// Stand-in for the OkPermission library (com.kelin.okpermission), which no registry serves: checks
// runtime permissions with ContextCompat and asks for the missing ones through a headless support
// Fragment, so the result comes back here rather than to the activity. The callback gets
// (all granted, permissions still denied).
package com.kelin.okpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OkPermission {
    // Kotlin companion object, as Java callers see it: OkPermission.Companion.with(activity).
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public OkPermission with(Activity activity) {
            return new OkPermission(activity);
        }
    }

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private OkPermission(Activity activity) {
        this.activity = activity;
    }

    public OkPermission addDefaultPermissions(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    /** The added permissions not yet granted; empty when all are. */
    public String[] check() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied.toArray(new String[0]);
    }

    public void checkAndApply(Function2<Boolean, String[], Unit> callback) {
        String[] denied = check();
        // Asking needs a FragmentActivity to host the request; otherwise the current state is the answer.
        if (denied.length == 0 || !(activity instanceof FragmentActivity)) {
            callback.invoke(denied.length == 0, denied);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.asked = denied;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "OkPermission").commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 1;
        OkPermission owner;
        String[] asked;
        Function2<Boolean, String[], Unit> callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without its request: nothing to answer.
                remove();
                return;
            }
            requestPermissions(asked, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST || callback == null) {
                return;
            }
            String[] denied = owner.check();
            Function2<Boolean, String[], Unit> cb = callback;
            callback = null;
            remove();
            cb.invoke(denied.length == 0, denied);
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
