/*
 * Second step of the update chain. On true, it shows an empty progress dialog and downloads the
 * update, feeding progress to DownloadProgressListener. On false, it emits a single null File, so
 * the final subscriber still receives a value.
 */
package com.ellevex.app.bus;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.UpdateInfo;

import rx.Observable;
import rx.functions.Func1;

import java.io.File;

class UpdateDownloader implements Func1<Boolean, Observable<File>> {
    final UpdateSubscriber owner;
    final UpdateInfo updateInfo;
    UpdateDownloader(UpdateSubscriber owner, UpdateInfo info){
        this.owner = owner;
        this.updateInfo = info;
    }
    @Override
    public Observable<File> call(Boolean ok) {
        if(ok){
            DialogUtils.showProgress(owner.activity, 0f, 0f);
            // The file is named after the version code; for example, versionCode 42 is saved as
            // 42.apk.
            return FileDownloader.getInstance().downloadFile(updateInfo.downLoadUrl, updateInfo.versionCode + ".apk", new DownloadProgressListener(this));
        }
        else {
            return Observable.just((File) null);
        }
    }
}
