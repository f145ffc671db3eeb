/*
 * Base class for the Robolectric UI tests. Before each test it points the app at the in-process
 * BackendStub, restarts the RxJava schedulers and resets the app's mutable static state through
 * reflection. After each test it drains the network pool and runs the main looper forward. signIn
 * and call create accounts and reach the backend over real HTTP. waitFor pumps the main looper
 * until asynchronous results appear, and shows and nextStarted inspect the resulting screen. The
 * backend and the sign-in counter are static, so they carry over from one test to the next within
 * a run.
 */
package com.ellevex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.data.entity.UserAccount;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import rx.schedulers.Schedulers;

/**
 * Runs each test under Robolectric against the backend stand-in (started once, in-process, on a
 * free port) with the app's static singletons cleared, since Robolectric keeps them between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendStub backend;
    protected Application app;

    @Before
    public void resetApp() throws Exception {
        if (backend == null) {
            backend = BackendStub.start(0);
        }
        // Set again for every test from the running backend's port, which is only known once the
        // stub has started.
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        com.ellevex.app.bus.ApiRepositories.release();
        // Brings back the RxJava scheduler threads that settleApp's Schedulers.shutdown stopped at
        // the end of the previous test.
        Schedulers.start();
        clearStatics(com.ellevex.data.util.RetrofitFactory.class);
        clearStatics(com.ellevex.data.app.cache.CacheManager.class);
        clearStatics(com.ellevex.data.core.token.TokenManager.class);
        clearStatics(com.ellevex.app.bus.UserSession.class);
        clearStatics(com.ellevex.app.bus.FileDownloader.class);
        // These three are reached by field name, so renaming any of them in the app breaks every
        // test at setup; the map and the list are emptied in place rather than replaced.
        field(com.ellevex.app.utils.ToastUtils.class, "toast").set(null, null);
        ((java.util.Map<?, ?>) field(com.ellevex.app.utils.ViewUtils.class, "lastClickTimes").get(null)).clear();
        ((List<?>) field(com.ellevex.data.event.EventBus.class, "registrations")
                .get(com.ellevex.data.event.EventBusHolder.getInstance())).clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Stops what a test left running (requests, polls) and runs what it already posted. */
    @After
    public void settleApp() throws Exception {
        // Requests still on the network pool finish first, so none ends inside the next test.
        Object client = field(com.ellevex.app.bus.ApiRepositories.class, "networkClient").get(null);
        if (client != null) {
            java.util.concurrent.ExecutorService pool = (java.util.concurrent.ExecutorService)
                    field(com.ellevex.app.utils.NetworkClient.class, "executor").get(client);
            pool.shutdown();
            // Waits at most 5 s; the return value is not checked, so a request still running after
            // that goes on while teardown continues.
            pool.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        }
        com.ellevex.app.bus.ApiRepositories.release();
        Schedulers.shutdown();
        // Advances the main looper's clock by one second and runs every callback that was posted
        // or delayed up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Finds a field declared on exactly this class, not on a superclass, and makes it accessible;
     * a wrong name throws NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Resets each static, non-final field declared on type to its default: false for boolean, 0
     * for int and null for any reference. Other primitive types such as long or double keep their
     * values, and inherited fields are not visited. For example, a static int counter at 3 becomes
     * 0, while a static long timestamp stays as it was.
     */
    private static void clearStatics(Class<?> type) throws Exception {
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                f.setAccessible(true);
                if (f.getType() == boolean.class) {
                    f.setBoolean(null, false);
                } else if (f.getType() == int.class) {
                    f.setInt(null, 0);
                } else if (!f.getType().isPrimitive()) {
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * Incremented by each signIn so every account gets a new number: the third call yields "139" +
     * "00000003", that is 13900000003.
     */
    private static int users;

    /**
     * Registers a new phone account on the stand-in and signs the app in as it, the way
     * LoginTokenSaver and LoginUserLoader do: token, current user and account stored. Returns the
     * phone number.
     */
    protected String signIn() throws Exception {
        String phone = String.format("139%08d", ++users);
        // Requests a code for the phone first; register needs that code, which backend.lastCode
        // reads back.
        call("POST", "/api/v1/user/validemail", "username=" + phone + "&origin=phone");
        call("POST", "/api/v1/user/register", "username=" + phone + "&password=secret1&name=Tester&phone=" + phone
                + "&code=" + backend.lastCode(phone));
        JsonObject login = call("POST", "/api/v1/user/login", "username=" + phone + "&password=secret1")
                .getAsJsonObject("data");
        // Token2 takes the refresh token first and the access token second; swapping them would
        // make call send the refresh token in the Authorization header.
        CacheManager.getInstance(app).getTokenStore().insert(new Token2(
                login.get("refresh_token").getAsString(), login.get("access_token").getAsString()));
        SettingsStore.setCurrentUser(app, login.get("id").getAsString());
        SettingsStore.setUsername(app, phone);
        String id = login.get("id").getAsString();
        // This request already carries the token stored above, because call reads the token store
        // on every request.
        CacheManager.getInstance(app).getUserAccountStore().insert(new Gson().fromJson(
                call("GET", "/uc/api/v1/user/" + id + "/", null).get("data"), UserAccount.class));
        return phone;
    }

    /** A form request to the stand-in, with the stored token if any; returns its JSON body. */
    protected JsonObject call(String method, String path, String form) throws Exception {
        // Reaches the backend directly over HttpURLConnection, not through the app's network
        // stack, so the only app state it depends on is the stored token.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod(method);
        // With no token stored, for example before signIn has stored one, the request goes out
        // without an Authorization header.
        Token2 token = CacheManager.getInstance(app).getTokenStore().find(null);
        if (token != null) {
            c.setRequestProperty("Authorization", "Token " + token.accessToken);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Status 400 and above is read from the error stream, so a failure body still parses;
        // either body must be a JSON object, or getAsJsonObject throws.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds, while network calls finish on their threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 20 s of wall-clock time. Each pass advances the looper by 100 ms of its own
        // clock and then sleeps 20 ms of real time, so background threads can deliver their
        // results.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True when a shown text view under root contains this text. */
    protected static boolean shows(View root, String text) {
        // isShown needs the view and all its ancestors to be visible, so text in a hidden branch
        // does not count; matching is a substring test.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the next Activity the app starts. */
    protected Intent nextStarted() {
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes that intent from the queue, so polling again would return the next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
