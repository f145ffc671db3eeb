/*
 * Streams either a file or an in-memory byte buffer to OkHttp as an image request body and reports
 * upload percentage on the main thread. The constructor picks the source. writeTo reads it in
 * fixed-size chunks and, for each chunk, posts a ProgressUpdater to a main-looper Handler before
 * writing the chunk to the sink. ProgressUpdater then calls the listener's onProgressUpdate.
 */
package com.ellevex.app.data.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private File mFile;
    private ByteArrayOutputStream outputStream;
    private UploadCallbacks mListener;

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    /**
     * Only the file is set here, so writeTo reads from disk.
     */
    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    /**
     * Only the byte stream is set here. writeTo copies its current contents when the upload
     * starts.
     */
    public ProgressRequestBody(final ByteArrayOutputStream outputStream, final UploadCallbacks listener) {
        mListener = listener;
        this.outputStream = outputStream;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength;
        InputStream in = null;
        long uploaded = 0;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        if (mFile != null) {
            fileLength = FileUtils.getFileSize(mFile);
            // A reported size of 0 fails with IOException before the file is opened.
            if (fileLength == 0) {
                throw new IOException("无法获取文件大小");
            } else {
                in = new FileInputStream(mFile);
            }
        } else {
            byte[] bytes = outputStream.toByteArray();
            fileLength = bytes.length;
            in = new ByteArrayInputStream(bytes);
        }
        try {
            // A Handler on the main looper lets listener callbacks touch the UI even though
            // writeTo runs on OkHttp's thread.
            Handler handler = new Handler(Looper.getMainLooper());
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The posted count includes this chunk, so the last one reports 100.
                uploaded += read;
                handler.post(new ProgressUpdater(uploaded, fileLength));
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            if (mListener != null) {
                // The product is computed in long before the int cast, so large byte counts don't
                // overflow. For example, 1024 of 4096 gives 25.
                mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
            }
        }
    }
}
