/*
 * Lazily created singleton that turns a download request into an Observable<File>. The copy runs
 * on the shared network executor, and results arrive on the shared scheduler provider's scheduler.
 * The context is read from ApiRepositories when the instance is first created, so the app context
 * must already be set by then.
 */
package com.ellevex.app.bus;

import android.content.Context;
import android.os.Environment;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.data.download.FileCopyUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.io.File;

public class FileDownloader{

    private static FileDownloader instance;
    /**
     * Read once, when the class is first initialized.
     */
    static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    Context context = ApiRepositories.getAppContext();
    private final ThreadExecutor networkClient ;
    private final SchedulerProvider threadScheduler;
    private FileDownloader(){
        networkClient = ApiRepositories.getNetworkClient();
        threadScheduler = ApiRepositories.getScheduler();
    }

    public static FileDownloader getInstance(){
        if(instance == null){
            instance = new FileDownloader();
        }
        return instance;
    }

    public Observable<File> downloadFile(final String url, final String fileName, final FileCopyUtils.ProgressListener copyListener){
        // Nothing is copied until subscription, and each new subscription performs the copy again.
        return Observable.create(new DownloadFileOnSubscribe(this, url, fileName, copyListener))
                .subscribeOn(Schedulers.from(networkClient))
                .observeOn(threadScheduler.getScheduler());
    }



}
