/*
 * Builds Retrofit converters that share one Gson instance. Request bodies are always serialized to
 * UTF-8 JSON by the nested converter. Response bodies are handled by a converter class chosen at
 * creation, which is instantiated by reflection once for each requested type. That class needs a
 * constructor taking a Gson, a TypeAdapter and a Type, in that order, as UpdateResponseConverter
 * has.
 */
package com.ellevex.data.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import com.ellevex.data.util.ConstructorFinder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * 说明：
 * 升级版升级器，可以设置Response的Converter
 */
public class JsonConverterFactory<T extends Converter> extends Converter.Factory {
    private final Gson gson;
    /**
     * Converter class instantiated once per response type in responseBodyConverter.
     */
    private final Class tClass;

    public static JsonConverterFactory create(Gson gson, Class tClass) {
        return new JsonConverterFactory(gson, tClass);
    }

    private JsonConverterFactory(Gson gson, Class<T> tClass) {
        this.gson = gson;
        this.tClass = tClass;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        T t = null;
        try {
            // The argument order here fixes the constructor signature the response converter class
            // must offer.
            Object[] objects = new Object[]{gson, adapter, type};
            Constructor<T> constructor = ConstructorFinder.find(tClass, objects);
            // setAccessible lets a non-public constructor, such as a package-private one, be
            // invoked.
            constructor.setAccessible(true);
            t = constructor.newInstance(objects);
        } catch (Exception e) {
            // On any reflection failure the trace is printed and null is returned; Retrofit then
            // treats this factory as unable to convert the type and asks the next factory.
            e.printStackTrace();
        }

        return t;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            // newJsonWriter applies this Gson instance's settings, such as null serialization and
            // HTML escaping, to the output.
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before
            // this could drop buffered characters.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
