/*
 * Reports copy progress in the update activity's dialog and always returns true.
 */
package com.ellevex.app.bus;

import android.content.Context;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.download.FileCopyUtils;

class DownloadProgressListener implements FileCopyUtils.ProgressListener {
    final UpdateDownloader owner;
    DownloadProgressListener(UpdateDownloader owner){
        this.owner = owner;
    }
    @Override
    public boolean onProgress(int progress, int max) {
        if(progress == max){
            DialogUtils.dismissLoading((Context) owner.owner.activity);
        }
        else {
            // Bytes become megabytes, so 5,242,880 of 10,485,760 shows as 5.0 of 10.0; when
            // progress equals max, the loading dialog closes instead.
            float mprog = progress / 1024f / 1024;
            float max1 = max / 1024f / 1024;
            DialogUtils.showProgress(owner.owner.activity, max1, mprog);
        }
        return true;
    }
}
