/*
 * Builds the multipart form parts for uploading one file: the file wrapped in a
 * ProgressRequestBody with the caller's callbacks, plus fixed text/plain parts, all gathered into
 * the public map by part name.
 */
package com.ellevex.app.data.entity;

import com.ellevex.app.data.core.ProgressRequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpLoadFileInfo {

    public RequestBody fbody;

    public RequestBody index;

    final public File file;

    public UpLoadFileInfo(String filePath, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        file = new File(filePath);
        fbody = new ProgressRequestBody(file,uploadCallbacks);
        index = RequestBody.create(MediaType.parse("text/plain"),"0");
        type = RequestBody.create(MediaType.parse("text/plain"),"file");
        name = RequestBody.create(MediaType.parse("text/plain"),"avatar");
        extendBody = RequestBody.create(MediaType.parse("text/plain"),"{email: base64_str, phone: base64_str,source:0}");
        String fileName = file.getName();
        // The key closes its own quote, so a writer that emits name="key" produces name="files";
        // filename="<fileName>", which gives the file part a filename.
        map.put("files\"; filename=\""+ fileName,fbody);
        map.put("index",index);
        map.put("name",name);
        map.put("type",type);
        map.put("extend",extendBody);
    }

    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructor puts into it, even though it is declared below.
     */
    public Map<String, RequestBody> map = new HashMap<String,RequestBody>();
    public RequestBody type;
    public RequestBody name;
    private final RequestBody extendBody;
}
