/*
 * Streams an upload body to OkHttp's sink in 2048-byte chunks and reports progress to an optional
 * listener. The source is either a file or an in-memory byte stream, depending on the constructor;
 * writeTo uses the file when mFile is non-null. After each chunk is written, a ProgressUpdater is
 * posted to the main looper; it turns the running byte count into a percentage and calls onFinish
 * when the count reaches the total. A read or write failure posts onError and rethrows the
 * exception.
 */
package com.ellevex.app.data.core;

import android.os.Handler;
import android.os.Looper;

import com.ellevex.app.data.utils.FileUtils;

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

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private File mFile;
    private UploadCallbacks mListener;

    private ByteArrayOutputStream outputStream;

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    public ProgressRequestBody(ByteArrayOutputStream outputStream, final UploadCallbacks listener) {
        this.mListener = listener;
        this.outputStream = outputStream;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength;

        InputStream in;

        if (mFile != null) {
            fileLength = FileUtils.getFileSize(mFile);

            // A size of 0 means the file size could not be determined
            if (fileLength == 0) {
                throw new IOException("无法获取文件大小");
            }

            in = new FileInputStream(mFile);
        } else {
            // The buffer is copied when writeTo runs, so the body holds what the stream contains
            // at that moment. An empty buffer writes nothing and posts neither an update nor
            // onFinish.
            byte[] byteArray = outputStream.toByteArray();
            fileLength = byteArray.length;
            in = new ByteArrayInputStream(byteArray);
        }

        try {
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int read;
            long uploaded = 0;
            // Every listener callback runs on the main thread, whatever thread OkHttp writes on.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                // Each update counts the bytes sent through this chunk; a 5000-byte body posts 40,
                // 81 and 100.
                uploaded += read;
                sink.write(buffer, 0, read);
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError();
                    }
                }
            });
            // Rethrown so that OkHttp still fails the request; onError runs later, on the main
            // thread.
            throw e;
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
                // The multiplication is done in long before the int cast, so large files do not
                // overflow. onFinish needs the count to equal the total exactly.
                mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
                if (mUploaded == mTotal) {
                    mListener.onFinish();
                }
            }
        }
    }
}
