package com.ellevex.data.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileUploadCallback implements Callback<d.W> {
    final FileUploadSubscribe outer;
    final g.p subscriber;

    FileUploadCallback(FileUploadSubscribe outer, g.p subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(Call<d.W> call, Response<d.W> response) {
        // A null body emits nothing. Only onNext is called here, with no completion signal.
        if(response.body() != null) {
            // The target name joins the two names, for example "r1" and "x" give "r1x".
            boolean success = ResumeDataSource.writeResponseBody(outer.outer.repository, response.body(), outer.fileName + outer.outer.fileName);
            subscriber.onNext(success);
        }
    }

    @Override
    public void onFailure(Call<d.W> call, Throwable t) {
        // Any failure emits false rather than an error.
        subscriber.onNext(false);
    }
}
