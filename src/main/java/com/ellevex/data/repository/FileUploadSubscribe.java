/*
 * On subscription, calls the data source's userApi.getInfo with the emitted string and the func's
 * file name, then enqueues the call asynchronously with a FileUploadCallback that delivers the
 * outcome to the subscriber.
 */
package com.ellevex.data.repository;

import android.text.TextUtils;

import rx.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

class FileUploadSubscribe implements Observable.OnSubscribe<Boolean> {
    final FileUploadFunc outer;
    final String fileName;

    FileUploadSubscribe(FileUploadFunc outer, String fileName) {
        this.outer = outer;
        this.fileName = fileName;
    }

    @Override
    public void call(rx.Subscriber<? super Boolean> subscriber) {
        // A null or empty func file name is sent as null.
        Call<ResponseBody> responseCall = (Call<ResponseBody>) (Call) outer.repository.userApi.getInfo(fileName,
               TextUtils.isEmpty(outer.fileName)?null:this.outer.fileName);
        // Each subscription builds and enqueues a new call.
        responseCall.enqueue((Callback<ResponseBody>) (Callback) new FileUploadCallback(this, subscriber));
    }
}
