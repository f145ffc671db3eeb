/*
 * Uploads a file, or buffered bytes, as an application/octet-stream OkHttp request body and
 * reports percent progress. writeTo copies the source into the sink in 2048-byte chunks. After
 * each chunk it posts an UploadProgressTask, carrying the running byte total and the full length,
 * to a main-thread Handler. Each task then turns those two numbers into a percentage for the
 * listener.
 */
package com.ellevex.data.core;

import android.os.Handler;
import android.os.Looper;

import com.ellevex.data.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件上传请求
 */

public class ProgressRequestBody extends RequestBody {
    private File file;
    private ProgressListener listener;
    private ByteArrayOutputStream buffer;

    public ProgressRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int byteCount = 2048;
        byte[] buffers = new byte[byteCount];
        long total = 0;
        InputStream in = null;
        long fileLength = 0;
        if (file != null) {
            fileLength = FileUtils.getFileSize(file);
            // A size of 0 is rejected before any byte is written, so the upload fails with an
            // IOException.
            if (fileLength == 0) {
                throw new IOException("无法获取文件大小");
            }

            in = new FileInputStream(file);
        } else {
            byte[] data = buffer.toByteArray();
            fileLength = data.length;
            in = new ByteArrayInputStream(data);
        }
        try {
            int read = 0;
            // Bound to the main looper, so listener callbacks land on the main thread whatever
            // thread writes the body.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffers)) != -1) {
                // Progress is posted after total grows, so each report includes the current chunk
                // and the last one reports 100. Example: a 4096-byte file reports 50, then 100.
                total += read;
                handler.post(new UploadProgressTask(total, fileLength));
                sink.write(buffers, 0, read);
            }
        } finally {
            // Runs even when a sink write throws, so the input stream is released on failed
            // uploads.
            in.close();
        }
    }

    /**
     * Non-static so that run can reach the outer listener; each instance holds the totals as they
     * stood after one chunk.
     */
    private class UploadProgressTask implements Runnable {
        private long uploaded;
        private long total;

        public UploadProgressTask(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            if (listener != null) {
                // Multiplying in long before dividing keeps integer precision: 1000 of 3000 bytes
                // gives 100000 / 3000 = 33, truncated.
                listener.onProgress((int) ((uploaded * 100) / total));
            }
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
