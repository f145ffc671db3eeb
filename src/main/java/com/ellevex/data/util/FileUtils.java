package com.ellevex.data.util;

import java.io.File;

public class FileUtils {

    /**
     * The size in bytes, or 0 for a missing file or a directory.
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
