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
 * 通用的响应转换器: reads the body with the type's adapter and turns a BaseResponse with a
 * non-zero code into an ApiRuntimeException. Bodies of other types (raw lists) pass unchanged.
 */
public class CommonConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    /**
     * JsonConverterFactory builds this reflectively with (Gson, TypeAdapter, Type), so the
     * parameter order must stay.
     */
    CommonConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            T data = adapter.fromJson(value.charStream());
            // An empty body reads as null, which is reported as a parse error.
            if (data == null) throw new JsonParseException("数据解析错误");
            if (data instanceof BaseResponse) {
                BaseResponse result = (BaseResponse) data;
                if (result.code != 0)
                    throw new ApiRuntimeException(result.code, result.msg);
            }
            return data;
        } finally {
            value.close();
        }
    }
}
