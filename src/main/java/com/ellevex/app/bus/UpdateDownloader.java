package com.ellevex.app.bus;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.UpdateInfo;

import g.c.o;
import g.i_2;

import java.io.File;

class UpdateDownloader implements o<Boolean, i_2<File>> {
    final UpdateSubscriber owner;
    final UpdateInfo updateInfo;
    UpdateDownloader(UpdateSubscriber owner, UpdateInfo info){
        this.owner = owner;
        this.updateInfo = info;
    }
    @Override
    public i_2<File> call(Boolean ok) {
        if(ok){
            DialogUtils.showProgress(owner.activity, 0f, 0f);
            return FileDownloader.getInstance().downloadFile(updateInfo.downLoadUrl, updateInfo.versionCode + ".apk", new DownloadProgressListener(this));
        }
        else {
            return i_2.a((File) null);
        }
    }
}
