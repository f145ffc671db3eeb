/*
 * Builds Retrofit service proxies on an OkHttp client, and supplies the Gson setup and token
 * handling they use. createService is the common path: it sets a ten-second connect timeout, adds
 * the given interceptors and an optional authenticator, then registers the RxJava call adapter,
 * the scalars converter and a JSON converter built from createGson and the given converter class.
 * The token and update variants only choose that converter class and whether a TokenAuthenticator
 * is attached. Every TokenAuthenticator locks on RetrofitFactory.class and shares the static
 * refreshCount, so retries across all services built here run one at a time and are counted
 * together.
 */
package com.ellevex.data.util;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.ellevex.data.converter.CommonConverter;
import com.ellevex.data.converter.JsonConverterFactory;
import com.ellevex.data.converter.UpdateResponseConverter;
import com.ellevex.data.core.Holder;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.enums.EducationDegreeConverter;
import com.ellevex.data.enums.JobSearchStatusConverter;
import com.ellevex.data.entity.EducationDegreeEnum;
import com.ellevex.data.entity.JobSearchStatusEnum;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {


    /**
     * Each call builds its own OkHttpClient and Retrofit instance; convertFactory is handed to
     * JsonConverterFactory to pick how JSON bodies become models.
     */
    public static <T> T createService(Class<T> clazz, String baseUrl,
                                      Class convertFactory, Authenticator authenticator,
                                      Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        // Interceptors are added as application interceptors in the order given, so the first one
        // sees each request first.
        for (Interceptor interceptor : interceptors)
            builder.addInterceptor(interceptor);

        if (authenticator != null)
            builder.authenticator(authenticator);

        builder.retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = builder.build();

        // Retrofit asks converter factories in registration order, so String and primitive bodies
        // are taken by the scalars converter before the JSON converter sees them.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // rxjava for retrofit
                .addConverterFactory(ScalarsConverterFactory.create()) // http body convert java primitive
                .addConverterFactory(JsonConverterFactory.create(createGson(), convertFactory)) // convert json http body string into data model
                .baseUrl(baseUrl)
                .build();

        return retrofit.create(clazz);
    }

    /**
     * 创建携带Token的请求
     */
    public static <T> T createServiceWithToken(Class<T> clazz, String baseUrl,
                                               Holder holder, Interceptor... interceptors) {
        // A null holder builds a service with no authenticator, so unauthorized responses reach
        // the caller without a retry.
        Authenticator tokenAuthenticator = holder == null ? null : new TokenAuthenticator(holder);
        return createService(clazz, baseUrl, CommonConverter.class, tokenAuthenticator, interceptors);
    }


    /**
     * Uses the update-response converter and no authenticator, so these calls never trigger a
     * token retry.
     */
    public static <T> T createUpdateService(Class<T> clazz, String baseUrl,
                                            Interceptor... interceptors) {
        return createService(clazz, baseUrl, UpdateResponseConverter.class, null, interceptors);
    }

    /**
     * Registers the Date deserializer and the two enum converters, so entity fields of those types
     * parse from the server's formats.
     */
    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(EducationDegreeEnum.class, new EducationDegreeConverter());
        gsonBuilder.registerTypeAdapter(JobSearchStatusEnum.class, new JobSearchStatusConverter());
        return gsonBuilder.create();
    }

    /**
     * Static, so every TokenAuthenticator and every service built here share one refresh count.
     */
    private static volatile int refreshCount = 0;

    /**
     * OkHttp calls authenticate after an unauthorized response; a returned request is sent as the
     * retry, while null hands the failed response back to the caller.
     */
    static final class TokenAuthenticator implements Authenticator {

        private Holder<Token2> tokenStore;

        TokenAuthenticator(Holder tokenStore) {
            this.tokenStore = tokenStore;
        }

        @Override
        public Request authenticate(Route route, Response response) {
            // One lock for every call, so one refresh runs at a time. A call whose token another
            // call renewed after it was sent goes again with the stored token, and the refresh
            // token is spent once.
            synchronized (RetrofitFactory.class) {
                Token2 stored = tokenStore.get();
                // Example: the request went out with "Token a" while the store now holds b, so it
                // is sent again with "Token b" and no refresh is counted.
                if (stored != null && !("Token " + stored.accessToken).equals(response.request().header("Authorization"))) {
                    Request.Builder builder = response.request().newBuilder();
                    builder.header("Authorization", "Token " + stored.accessToken);
                    return builder.build();
                }
                // After more than 100 counted attempts without a success, retries stop; a
                // successful refresh resets the count to 0.
                if (refreshCount > 100) return null;
                refreshCount++;
                String token = refreshToken();
                // An empty string from refreshToken counts as failure, so null is returned and the
                // response goes back to the caller.
                if (token != null && token.length() >= 1) {
                    refreshCount = 0;
                    Request.Builder builder = response.request().newBuilder();
                    builder.header("Authorization", "Token " + token);
                    return builder.build();
                }
                return null;
            }
        }


        @NonNull
        private String refreshToken() {
            Token2 olden = tokenStore.peek();
            if (olden == null || olden.isInvalid()) {
                tokenStore.clear();
                refreshCount = 3;
                return "";
            }
            tokenStore.put(olden);
            return olden.accessToken;
        }
    }


    static class DateDeserializer implements JsonDeserializer<Date> {
        /**
         * Tried in this order by deserialize, e.g. "2020-05-06 07:08:09" matches the first
         * pattern, while "2020-05-06" fails the patterns with times and matches "yyyy-MM-dd".
         */
        private static final String[] DATE_FORMATS = new String[]{
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd",
                "yyyyMMdd",
                "yyyy-MM",
                "yyyy",
                "EEE MMM dd HH:mm:ss z yyyy",
                "HH:mm:ss",
                "MM/dd/yyyy HH:mm:ss aaa",
                "MMM d',' yyyy H:mm:ss a"};

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Patterns are tried in order and the first one that parses wins.
            // SimpleDateFormat.parse stops at the end of the pattern and ignores trailing text, so
            // a longer pattern must come before any shorter one that matches its start.
            // SimpleDateFormat reads every digit of a fraction as milliseconds, so a longer
            // fraction is cut to its first three digits.
            String text = json.getAsString().replaceFirst("(:\\d\\d\\.\\d{3})\\d+", "$1");
            for (String format : DATE_FORMATS) {
                try {
                    // A new formatter for each attempt, since SimpleDateFormat is not thread-safe;
                    // Locale.US fixes day names, month names and AM/PM markers.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
                    // A quoted 'Z' is matched only as a literal letter, not as a zone, so those
                    // patterns set UTC to read the time as UTC.
                    if (format.endsWith("'Z'")) dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return dateFormat.parse(text);
                } catch (ParseException e) {
                    // try the next format
                }
            }
            // The error quotes the original text from before the fraction was trimmed, and lists
            // every pattern tried.
            throw new JsonParseException("Unparseable date: \"" + json.getAsString()
                    + "\". Supported formats: \n" + Arrays.toString(DATE_FORMATS));
        }
    }
}
