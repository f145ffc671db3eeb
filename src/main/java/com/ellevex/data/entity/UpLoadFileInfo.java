/*
 * Builds the multipart form parts for uploading one file with progress reporting. The constructor
 * wraps the file in a ProgressRequestBody that reports to the given listener. It creates fixed
 * plain-text parts for index, type, name and extend, then gathers all five parts into map, keyed
 * by form field name, so they can be sent together as one request.
 */
package com.ellevex.data.entity;

import com.ellevex.data.core.ProgressRequestBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpLoadFileInfo {


    private final RequestBody extendBody;
    public RequestBody fbody;
    public RequestBody index;
    public RequestBody type;
    public RequestBody name;
    public final File file;

    public Map<String, RequestBody> map = new HashMap<>();

    public UpLoadFileInfo(String path, ProgressRequestBody.ProgressListener listener) {
        file = new File(path);
        fbody = new ProgressRequestBody(file, listener);
        index = RequestBody.create(MediaType.parse("text/plain"), "0");
        type = RequestBody.create(MediaType.parse("text/plain"), "file");
        name = RequestBody.create(MediaType.parse("text/plain"), "avatar");

        // Fixed text sent unchanged under the extend field; it is not built from any input.
        extendBody = RequestBody.create(MediaType.parse("text/plain"), "{email: base64_str, phone: base64_str,source:0}");
        String fileName = file.getName();

        map.put("files\"; filename=\"" + fileName, fbody);
        map.put("index", index);
        map.put("name", name);
        map.put("type", type);
        map.put("extend", extendBody);
    }
}
