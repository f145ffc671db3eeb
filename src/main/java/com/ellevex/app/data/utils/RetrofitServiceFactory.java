/*
 * Builds Retrofit service proxies on an OkHttp client with a 10-second connect timeout, the
 * caller's interceptors and connection retry. Each client gets an RxJava call adapter, a scalars
 * converter and a response converter built from a Gson that has custom Date and enum
 * deserializers. The common variant attaches an authenticator. On a challenge it refreshes the
 * token through ApiToken once, while concurrent challenges wait on the shared monitor and then
 * reuse the stored token. The refresh state is static, so every authenticator in the process
 * shares it.
 */
package com.ellevex.app.data.utils;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ellevex.app.data.converter.CommonConverter;
import com.ellevex.app.data.converter.ResponseConverterFactory;
import com.ellevex.app.data.converter.UpdateResponseConverter;
import com.ellevex.app.data.core.ApiToken;
import com.ellevex.app.data.core.token.Token;
import com.ellevex.app.data.deserializer.EnumDeserializers;
import com.ellevex.app.data.entity.EducationDegreeEnum;
import com.ellevex.app.data.entity.JobSearchStatusEnum;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitServiceFactory {
	/**
	 * True while one thread runs a refresh; other challenged requests wait on LOCK until it turns
	 * false.
	 */
	private static volatile boolean isLoading = false;
	/**
	 * Counts refresh attempts since the last success: above 100, authenticate gives up with null;
	 * a successful refresh resets it to 0 and an empty fetch sets it to 3.
	 */
	private static volatile int failedCount = 0;
	/**
	 * Replaced with a fresh list each time a refresh starts; callers that arrive during that
	 * refresh add their response to it.
	 */
	private static List<Response> responseList;
	/**
	 * Shared monitor for the refresh state above; waiting callers are woken through it.
	 */
	private static final Object LOCK = new Object();

	/**
	 * The scalars factory is registered before the response converter, so Retrofit offers each
	 * type to it first and the Gson-based converter only gets the types scalars declines. With a
	 * null authInteractor the client keeps OkHttp's default of not answering challenges.
	 */
	public static <T> T createRetorfitService(Class<T> serviceClass,
																						String baseUrl,
																						Class converterFatctory,
																						Authenticator authInteractor,
																						Interceptor... interceptors) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(10, TimeUnit.SECONDS);
		// Interceptors are added in array order; an empty varargs adds none.
		for (Interceptor interceptor : interceptors) {
			builder.addInterceptor(interceptor);
		}

		if (authInteractor != null) {
			builder.authenticator(authInteractor);
		}

		builder.retryOnConnectionFailure(true);
		OkHttpClient client = builder.build();

		Retrofit retrofit = new Retrofit.Builder()
																		.client(client)
																		.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
																		.addConverterFactory(ScalarsConverterFactory.create())
																		.addConverterFactory(ResponseConverterFactory.create(createDefaultGson(), converterFatctory))
																		.baseUrl(baseUrl)
																		.build();

		return retrofit.create(serviceClass);
	}

	public static <T> T createCommonRetorfitService(Class<T> serviceClass,
																									String baseUrl, ApiToken accessToken,
																									Interceptor... interceptors
	) {
		// Without a token no authenticator is set, so a 401 response reaches the caller unchanged.
		AccessTokenAuthenticator authInteractor = accessToken == null ? null : new AccessTokenAuthenticator(accessToken);
		return createRetorfitService(serviceClass, baseUrl, CommonConverter.class, authInteractor, interceptors);
	}

	public static <T> T createUpdateRetrofitService(Class<T> serviceClass,
																									String baseUrl, Interceptor... interceptors) {
		return createRetorfitService(serviceClass, baseUrl, UpdateResponseConverter.class, null, interceptors);
	}

	/**
	 * OkHttp calls authenticate after a challenge response; returning a Request retries with it,
	 * returning null hands the failure to the caller.
	 */
	static final class AccessTokenAuthenticator implements Authenticator {

		private ApiToken<Token> accessToken;

		AccessTokenAuthenticator(ApiToken accessToken) {
			this.accessToken = accessToken;
		}

		@Override
		public Request authenticate(Route route, Response response) throws IOException {
			// One shared monitor guards the refresh state, and waiting callers are woken through
			// it once the refresh ends.
			synchronized (LOCK) {
				if (isLoading) {
					try {
						responseList.add(response);
						// Blocks until the refreshing thread notifies, then retries
						// with whatever accessToken.get() now holds. An interrupt falls through to
						// a refresh of its own.
						while (isLoading) {
							LOCK.wait();
						}
						// After waiting, the request is retried with whatever the refreshing
						// thread stored; an empty stored token means that refresh failed, so this
						// call gives up too.
						Token current = accessToken.get();
						if (current == null || current.isEmpty()) {
							return null;
						}
						return response.request()
																		.newBuilder()
																		.header("Authorization", "Token " + current.accessToken)
																		.build();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Stops refreshing once the counter passes 100, so repeated challenges cannot loop
				// forever.
				if (failedCount > 100) {
					return null;
				}
				failedCount++;
				// The refresh is claimed while the lock is held, then run outside it, so other
				// threads can queue and wait during the network fetch.
				responseList = new ArrayList<>();
				isLoading = true;
			}
			String token = refreshAndSaveToken();
			// The flag is cleared and waiters woken whether the refresh succeeded or not; waiters
			// then read the stored token to find out.
			synchronized (LOCK) {
				isLoading = false;
				LOCK.notifyAll();
			}
			// refresh failed.
			if (token == null || token.length() < 1) {
				return null;
			}
			failedCount = 0;

			// header() replaces any existing Authorization value with the scheme "Token" followed
			// by the new access token.
			return response.request()
															.newBuilder()
															.header("Authorization", "Token " + token)
															.build();
		}

		/**
		 * Fetches a new token through ApiToken; a null or empty result clears the stored token and
		 * returns "", and otherwise the token is stored and its access string returned.
		 */
		@NonNull
		private String refreshAndSaveToken() {
			isLoading = true;
			Token tokenSp = accessToken.fetch();
			String token = "";
			// refresh failed.
			if (tokenSp == null || tokenSp.isEmpty()) {
				accessToken.clear();
				failedCount = 3;
			} else {
				accessToken.put(tokenSp);
				token = tokenSp.accessToken;
			}

			return token;
		}
	}

	/**
	 * Tries each pattern in turn with Locale.US and returns the first parse that succeeds.
	 */
	static class DateTypeDeserializer implements JsonDeserializer<Date> {
		private static final String[] DATE_FORMATS = new String[]{
				"yyyy-MM-dd HH:mm:ss",   // 通用时间格式
				"yyyy-MM-dd'T'HH:mm:ssZ",  // 通用时间格式
				"yyyy-MM-dd'T'HH:mm:ss",  // 通用时间格式
				"yyyy-MM-dd",  //日期格式
				"yyyyMMdd",   //日期格式
				"yyyy-MM",    //年月格式
				"yyyy",       // 年格式
				"EEE MMM dd HH:mm:ss z yyyy", // 通用时间格式
				"HH:mm:ss",         // 只有时间的情况
				"MM/dd/yyyy HH:mm:ss aaa",  //其它时间类型
				"yyyy-MM-dd'T'HH:mm:ss.SSSSSS",  // 通用时间格式
				"yyyy-MM-dd'T'HH:mm:ss.SSSSSSS",  // 通用时间格式
				"yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'",  // 通用时间格式
				"MMM d',' yyyy H:mm:ss a"               // 通用时间格式
		};

		@Override
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			String text = json.getAsString();
			// A trailing literal Z is rewritten as +0000 so the zone pattern letter Z, which
			// expects a numeric offset, can match it.
			if (text.endsWith("Z")) {
				text = text.substring(0, text.length() - 1) + "+0000";
			}
			// SimpleDateFormat.parse(String) needs only a prefix of the text to match, so order
			// matters: a shorter pattern placed earlier could accept a longer value and drop its
			// remaining fields. A new formatter is built per attempt because SimpleDateFormat is
			// not thread-safe.
			for (String format : DATE_FORMATS) {
				try {
					return new SimpleDateFormat(format, Locale.US).parse(text);
				} catch (ParseException e) {
				}
			}
			// The message quotes the raw JSON text, not the Z-rewritten one.
			throw new JsonParseException("Unparseable date: \"" + json.getAsString()
					+ "\". Supported formats: \n" + Arrays.toString(DATE_FORMATS));
		}
	}

	/**
	 * Each call builds a new Gson, so each service created here has its own instance.
	 */
	private static Gson createDefaultGson() {
		return new GsonBuilder()
																	 .registerTypeAdapter(Date.class, new DateTypeDeserializer())
																	 .registerTypeAdapter(EducationDegreeEnum.class, new EnumDeserializers.EducationEnumDeserializers())
																	 .registerTypeAdapter(JobSearchStatusEnum.class, new EnumDeserializers.JobSearchStatusDeserializers())
																	 .create();
	}
}
