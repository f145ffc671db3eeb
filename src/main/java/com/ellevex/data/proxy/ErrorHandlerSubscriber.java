/*
 * Converts a Throwable into an ApiException and passes it to one of five overridable handlers by
 * category: auth, request, data, network or unknown. An HTTP error keeps its status code. For
 * statuses other than 401 and 403, the JSON error body is read to choose the message and the
 * handler. Each default handler calls the inherited notifyError and returns true, or logs and
 * returns false if that call throws, so the failure never leaves handleError. setLoading(false) is
 * called last on every path.
 */
package com.ellevex.data.proxy;

import android.net.ParseException;

import app.resume.error.ApiException;
import app.resume.error.ApiRuntimeException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.util.Logger;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * 将各类异常转换为ApiException并按类型分发
 *
 * @param <T>
 */
public abstract class ErrorHandlerSubscriber<T> extends BaseSubscriber<T> {
    /**
     * Checks run in order and the first match wins: HttpException, then ApiRuntimeException, then
     * the three parse exception types, then IOException, and anything else counts as unknown.
     */
    @Override
    protected void handleError(Throwable e) {
        ApiException exception = null;
        if (e instanceof HttpException) {
            HttpException httpEx = (HttpException) e;
            // The HTTP status becomes the error code, so 404 gives an ApiException with code 404
            // whichever handler receives it.
            exception = new ApiException(e, httpEx.code());
            switch (httpEx.code()) {
                // 401 and 403 go straight to handleAuthError without reading the error body, so
                // the exception has no message set here.
                case 401:
                case 403: {
                    handleAuthError(exception);
                }
                break;
                default: {
                    if (httpEx.response() != null) {
                        Response<?> httpResp = httpEx.response();
                        if (httpResp.errorBody() != null) {
                            ResponseBody body = httpResp.errorBody();
                            String json;
                            try {
                                // Any failure while reading or parsing ends in the catch below as
                                // an unknown error. This includes a top-level value that is not an
                                // object, because getAsJsonObject throws then.
                                json = body.string();
                                JsonParser parser = new JsonParser();
                                JsonElement treeJsonObject = parser.parse(json);
                                // A missing "data" key gives null here, and null, like a JSON
                                // array or primitive, fails the JsonObject test and reports an
                                // unknown error.
                                JsonElement data = treeJsonObject.getAsJsonObject().get("data");
                                // When "data" is a JsonObject with no entries, the same string is parsed
                                // again as BaseResponse to take msg and code. Otherwise only its
                                // first entry is used.
                                if (data instanceof JsonObject) {
                                    Set<Map.Entry<String, JsonElement>> entries = ((JsonObject) data).entrySet();
                                    if (entries.isEmpty()) {
                                        Gson gson = new Gson();
                                        // The whole body is parsed a second time because msg and
                                        // code sit beside "data", not inside it; the HTTP status
                                        // set above is replaced by the body's code.
                                        BaseResponse result = gson.fromJson(json, BaseResponse.class);
                                        exception.setErrorMessage(result.msg);
                                        exception.setErrorCode(result.code);
                                        handleRequestError(exception);
                                    } else {
                                        // The loop runs at most once, and the message is the key
                                        // joined to the value's JSON text, e.g. {"phone":"bad"}
                                        // gives phone"bad" with the quotes kept.
                                        for (Map.Entry<String, JsonElement> error : entries) {
                                            exception.setErrorMessage(error.getKey() + error.getValue());
                                            handleRequestError(exception);
                                            break;
                                        }
                                    }
                                } else {
                                    exception.setErrorMessage("未知错误");
                                    handleUnknownError(exception);
                                }
                            } catch (Exception e2) {
                                exception.setErrorMessage("未知错误");
                                handleUnknownError(exception);
                            }
                        } else {
                            // A response with no error body is reported as a network error, while
                            // a missing response or an unparseable body is reported as unknown.
                            exception.setErrorMessage("未知错误");
                            handleNetworkError(exception);
                        }
                    } else {
                        exception.setErrorMessage("未知错误");
                        handleUnknownError(exception);
                    }
                }
                break;
            }
        } else if (e instanceof ApiRuntimeException) {
            ApiRuntimeException resultException = (ApiRuntimeException) e;
            // The runtime exception's own code and message are kept as they are, and this case
            // always goes to the data handler.
            exception = new ApiException(resultException, resultException.getErrorCode(), resultException.getMessage());
            handleDataError(exception);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parse failures and IO failures share code 1001 but differ in message and handler:
            // the parse case keeps the exception's message, the IO case uses a fixed one.
            exception = new ApiException(e, 1001);
            exception.setErrorMessage(e.getMessage());
            handleDataError(exception);
            Logger.getInstance().log("ErrorHandlerSubscriber", "ParseException Exception");
        } else if (e instanceof IOException) {
            exception = new ApiException(e, 1001);
            exception.setErrorMessage("网络错误");
            handleNetworkError(exception);
            Logger.getInstance().log("ErrorHandlerSubscriber", "IOException Exception");
        } else {
            // Anything not matched above gets code 1000 and its own message, which may be null.
            exception = new ApiException(e, 1000);
            exception.setErrorMessage(e.getMessage());
            handleUnknownError(exception);
            Logger.getInstance().log("ErrorHandlerSubscriber", "UNKNOWN Exception");
        }
        // Runs after whichever handler was chosen, including one that returned false.
        setLoading(false);
    }

    /**
     * Returns true when notifyError completes. If it throws, the exception is logged and false is
     * returned, so nothing is rethrown to handleError. The other four handlers follow the same
     * pattern and can be overridden one at a time to treat a category differently.
     */
    protected boolean handleDataError(ApiException exception) {
        try {
            notifyError(exception);
            return true;
        } catch (Exception error) {
            Logger.getInstance().log("handleDataError error" + error.getLocalizedMessage());
            return false;
        }
    }

    protected boolean handleRequestError(ApiException exception) {
        try {
            notifyError(exception);
            return true;
        } catch (Exception error) {
            Logger.getInstance().log("handleRequestError error" + error.getLocalizedMessage());
            return false;
        }
    }

    protected boolean handleAuthError(ApiException exception) {
        try {
            notifyError(exception);
            return true;
        } catch (Exception error) {
            Logger.getInstance().log("handleRequestError error" + error.getLocalizedMessage());
            return false;
        }
    }

    protected boolean handleNetworkError(ApiException exception) {
        try {
            notifyError(exception);
            return true;
        } catch (Exception error) {
            Logger.getInstance().log("handleNetworkError error" + error.getLocalizedMessage());
            return false;
        }
    }

    protected boolean handleUnknownError(ApiException exception) {
        try {
            notifyError(exception);
            return true;
        } catch (Exception error) {
            Logger.getInstance().log("handleUnknownError error", error.getLocalizedMessage());
            return false;
        }
    }
}
