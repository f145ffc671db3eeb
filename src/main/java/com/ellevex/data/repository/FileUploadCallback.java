/*
 * Retrofit callback that turns one response into a single Boolean emission followed by completion.
 * A present body is written through the data source's writeResponseBody and its result is emitted.
 */
package com.ellevex.data.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileUploadCallback implements Callback<okhttp3.ResponseBody> {
    final FileUploadSubscribe outer;
    final rx.Subscriber subscriber;

    FileUploadCallback(FileUploadSubscribe outer, rx.Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        // A null body emits false. Completion is signalled after the value.
        if(response.body() != null) {
            // The name passed is the two file names joined directly, for example "a" and "b.pdf"
            // give "ab.pdf".
            boolean success = outer.outer.repository.writeResponseBody(response.body(), outer.fileName + outer.outer.fileName);
            subscriber.onNext(success);
        } else {
            subscriber.onNext(false);
        }
        subscriber.onCompleted();
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        // The Throwable is dropped; subscribers see false, never onError.
        subscriber.onNext(false);
        subscriber.onCompleted();
    }
}
