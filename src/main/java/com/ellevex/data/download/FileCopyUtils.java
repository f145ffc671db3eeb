package com.ellevex.data.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtils {

    /**
     * Told of each chunk copied; returning false stops the copy.
     */
    public interface ProgressListener {
        boolean onProgress(int progress, int max);
    }

    /**
     * Copies in to out; max is the expected length (-1 when unknown). Returns false when the
     * listener stopped the copy.
     */
    public static boolean copy(InputStream in, OutputStream out, int max, ProgressListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        int progress = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            progress += read;
            if (listener != null && !listener.onProgress(progress, max)) {
                return false;
            }
        }
        return true;
    }
}
