/*
 * Rx action that opens the system package installer for a downloaded file. It uses a file Uri with
 * the package-archive MIME type and starts a new task. A null result does nothing.
 */
package com.ellevex.app.ui.base;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import rx.functions.Action1;

class InstallApkAction implements Action1<File> {

  InstallApkAction(ScrollActivity activity) {
    this.activity = activity;
  }

  final ScrollActivity activity;
  @Override public void call(File res) {
    if (res != null) {

      Intent installIntent = new Intent(Intent.ACTION_VIEW);
      installIntent.setDataAndType(Uri.fromFile(res),
          "application/vnd.android.package-archive");
      installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(installIntent);
    }
  }
}
