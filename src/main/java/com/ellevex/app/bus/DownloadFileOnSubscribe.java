/*
 * Performs one file copy each time it is subscribed to. It copies the url into a directory named
 * after the app package under external storage, emits the resulting File, and completes. If the
 * copy fails with an IOException, that error goes to onError instead.
 */
package com.ellevex.app.bus;

import com.ellevex.data.download.FileCopier;
import com.ellevex.data.download.FileCopyUtils;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.io.IOException;

class DownloadFileOnSubscribe implements Observable.OnSubscribe<File> {
    final FileDownloader owner;
    final String url;
    final String fileName;
    final FileCopyUtils.ProgressListener listener;

    DownloadFileOnSubscribe(FileDownloader owner, String url, String fileName, FileCopyUtils.ProgressListener listener) {
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {
        try {
            // The target directory is externalStorageDir/<package name>, and the copy blocks the
            // subscribing thread, which FileDownloader sets to the network executor.
            File file = FileCopier.getInstance().copyFile(url, FileDownloader.externalStorageDir + File.separator + owner.context.getPackageName(),
                    fileName, listener);
            subscriber.onNext(file);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
