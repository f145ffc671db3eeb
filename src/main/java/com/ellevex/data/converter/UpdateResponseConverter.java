/*
 * Turns a Retrofit response body into the declared type with Gson and rejects responses that fail
 * the server status check. A body that parses to nothing fails, and a BaseResponse with a nonzero
 * code becomes an ApiRuntimeException.
 */
package com.ellevex.data.converter;

import app.resume.error.ApiRuntimeException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import com.ellevex.data.core.BaseResponse;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 升级的响应转换器
 */

public class UpdateResponseConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "ResponseConverter";
    private final Gson gson;
    private final Type type;
    private TypeAdapter<T> adapter;

    UpdateResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory and consumes it, so it can be read only once.
        String response = value.string();
        T data = gson.fromJson(response, type);
        if (data == null) throw new JsonParseException("数据解析错误");
        if (data instanceof BaseResponse) {
            BaseResponse result = (BaseResponse) data;
            int code = result.code;
            // Only code 0 passes; for example, code 3 throws with code 3 and the server's msg.
            if (code != 0)
                throw new ApiRuntimeException(code, result.msg);
        }
        return data;
    }
}
