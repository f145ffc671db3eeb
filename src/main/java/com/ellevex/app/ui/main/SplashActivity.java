/*
 * Startup screen that either uploads a file the app was opened with or routes to the next screen.
 * onCreate requests the phone-state permission and, through PermissionCallback, calls startNext
 * whatever the outcome. With intent data, a path is resolved from the URI, and the screen closes
 * if that path lies inside the app's own data directory. Otherwise the file is uploaded and
 * SplashLoadCallback handles the result. Without data, resources are refreshed and StartupRunnable
 * routes the user after a delay.
 */
package com.ellevex.app.ui.main;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.kelin.okpermission.OkPermission;
import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.utils.AnalyticsHelper;
import com.ellevex.app.utils.FileUtils;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.usecase.UseCaseProvider;

import java.io.File;
import java.io.IOException;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getToolbarResId() {
        return 0;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    /**
     * Resolves the intent data to a file path. Content URIs are looked up through the MediaStore
     * DATA column, with FileUtils as the fallback when that yields null. Other schemes use the URI
     * path, and no data gives an empty string.
     */
    protected String initToolbar() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            if (data.getScheme().contains("content")) {
                String path = null;
                Cursor cursor = null;
                String[] pro = {MediaStore.Audio.Media.DATA};
                try {
                    cursor = getContentResolver().query(
                            data, pro, null, null, null);
                    int index = cursor.getColumnIndexOrThrow(
                            MediaStore.Audio.Media.DATA);
                    cursor.moveToFirst();
                    path = cursor.getString(index);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (path == null) {
                    return FileUtils.getPathFromUri(this, data);
                }
                return path;
            } else {
                return data.getPath();
            }
        }
        return "";
    }

    /**
     * Left empty so Back cannot leave the splash before routing finishes.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        OkPermission.Companion.with(this).addDefaultPermissions(Manifest.permission.READ_PHONE_STATE).checkAndApply(new PermissionCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.instance.logAction(this, "START_APP");
    }

    final void startNext() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String path = initToolbar();
            if (isAppPrivateFile(path)) {
                finish();
                return;
            }
            RequestCallback.LoadCallback<String, String> useCase = UseCaseProvider.uploadFileUseCase();
            useCase.setCallBack(new SplashLoadCallback(this));
            useCase.request(path);
        } else {
            UseCaseProvider.updateResourceUseCase().refresh();
            // Waits 2000 ms on the splash view before StartupRunnable picks the destination.
            findViewById(R.id.splash).postDelayed(new StartupRunnable(this), 2000);
        }
    }

    private boolean isAppPrivateFile(String path) {
        // A null or empty path is not treated as private, so startNext still uploads it.
        if (path == null || path.isEmpty()) {
            return false;
        }
        try {
            // Canonical paths resolve ".." segments and symlinks, so /data/data/pkg/../pkg/files/x
            // becomes /data/data/pkg/files/x and matches. Appending the separator keeps a sibling
            // such as /data/data/pkg2 from matching by prefix.
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as private and startNext finishes
            // without uploading.
            return true;
        }
    }
}
