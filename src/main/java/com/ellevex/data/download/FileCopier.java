/*
 * Opens an HTTP connection and rejects any status outside 200-299. It creates the target folder
 * when needed, then streams the body into dir/fileName through FileCopyUtils.copy, passing the
 * reported content length as max. The connection is disconnected in every case, including
 * failures.
 */
package com.ellevex.data.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file, reporting progress through FileCopyUtils.
 */
public class FileCopier {
    private static final FileCopier INSTANCE = new FileCopier();

    public static FileCopier getInstance() {
        return INSTANCE;
    }

    public File copyFile(String url, String dir, String fileName, FileCopyUtils.ProgressListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Integer division maps 200-299 to 2; a 404 gives 4, a 304 gives 3 and a -1 gives 0,
            // so all of these throw.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File folder = new File(dir);
            // mkdirs runs only when the folder is missing, and a false result aborts.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = new File(folder, fileName);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // A listener returning false ends the copy early; the partly written file stays
                // and the caller gets an IOException.
                if (!FileCopyUtils.copy(in, out, connection.getContentLength(), listener)) {
                    throw new IOException("Download cancelled");
                }
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }
}
