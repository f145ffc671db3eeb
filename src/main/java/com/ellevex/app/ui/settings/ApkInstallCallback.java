/*
 * Receives a File and asks the system to open it as an Android package, started from the host
 * fragment.
 */
package com.ellevex.app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;

class ApkInstallCallback implements rx.functions.Action1<File> {
  final Fragment host;

  ApkInstallCallback(Fragment host) {
    this.host = host;
  }

  @Override
  public void call(File file) {
    // A null file means there is nothing to install, so no intent is sent.
    if (file != null) {
      Intent it = new Intent(Intent.ACTION_VIEW);
      // The package-archive MIME type makes the system route this intent to its package installer.
      it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
      it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      host.startActivity(it);
    }
  }
}
