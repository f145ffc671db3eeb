/*
 * Turns any Throwable from a request into an ApiException and sends it to one of five overridable
 * handlers: permission, request, data, network or unknown. HTTP failures are split by status code;
 * for other statuses the error body is read as JSON to pick the message shown to the user. Each
 * handler by default forwards to onError and catches anything onError throws, so dealError always
 * reaches onFinished(false) at the end. Subclasses override a handler to treat one kind of error
 * differently while keeping this routing.
 */
package com.ellevex.app.data.basic;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.utils.LogHelper;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.exception.DataException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public abstract class NetErrorHandler<T> extends ErrorHandlerSubscriber<T> {

    private static final String networkMsg = "网络错误";

    private static final String parseMsg = "数据解析错误";

    private static final String unknownMsg = "未知错误";

    /**
     * 解析错误信息 消息根据返回的错误信息进行变化.  如果接口返回错误信息则采用接口返回的提示信息，
     * 如果接口没有返回错误信息，则采用默认提示语句
     *
     * @param e Throwable
     */
    @Override
    protected void dealError(Throwable e) {
        if (e instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) e;
            // Built once, before the status switch, so every HTTP branch below shares the same
            // status code and only changes the display message and the handler.
            ApiException resultException = new ApiException(e, httpException.code());
            switch (httpException.code()) {
                // 401 and 403 skip body parsing entirely, so no server message is attached to
                // permission errors.
                case 401:
                case 403:
                    handlePermissionError(resultException);
                    break;
                default:
                    if (httpException.response() != null) {
                        retrofit2.Response<?> response = httpException.response();
                        if (response.errorBody() != null) {
                            ResponseBody errorBody = response
                                    .errorBody();
                            try {
                                // An OkHttp body can be read only once. An IOException here falls
                                // into the catch below and becomes an unknown error.
                                String temp = errorBody.string();
                                JsonParser jsonParser = new JsonParser();
                                JsonElement jsonElement = jsonParser.parse(temp);
                                JsonObject jsonObject = jsonElement.getAsJsonObject();
                                jsonElement = jsonObject.get("data");
                                // If "data" is missing, this is null and entrySet() throws; if it
                                // is not an object, the cast throws. Either way the catch below
                                // reports unknownMsg through handleUnknownError.
                                jsonObject = (JsonObject) jsonElement;
                                Set<Map.Entry<String, JsonElement>> entries = jsonObject
                                        .entrySet();
                                // An empty "data" object means the message is taken from the top
                                // level: the whole body is re-parsed as HttpResult, and its msg
                                // and code replace the display message and error code.
                                if (entries.isEmpty()) {
                                    HttpResult<?> exceptionResultModel = new Gson().fromJson(temp, HttpResult.class);
                                    resultException.setDisplayMessage(exceptionResultModel.msg);
                                    resultException.setErrCode(exceptionResultModel.code);
                                    handleRequestError(resultException);
                                } else {
                                    // only the first entry of "data" is shown
                                    for (Map.Entry<String, JsonElement> entry : entries) {
                                        // Key and raw JSON value are joined without a separator.
                                        // For example, {"data":{"email":"taken"}} yields the
                                        // message email"taken", since Gson prints string values
                                        // with their quotes.
                                        resultException.setDisplayMessage(entry.getKey() + entry.getValue());
                                        handleRequestError(resultException);
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                resultException.setDisplayMessage(unknownMsg);
                                handleUnknownError(resultException);
                            }
                        } else {
                            // A response with no error body is routed as a network error, although
                            // it carries unknownMsg.
                            resultException.setDisplayMessage(unknownMsg);
                            handleNetworkError(resultException);
                        }
                    } else {
                        resultException.setDisplayMessage(unknownMsg);
                        handleUnknownError(resultException);
                    }
                    break;
            }
        } else if (e instanceof DataException) {
            DataException resultException = (DataException) e;
            // DataException already carries its own code and message, so they are copied into the
            // ApiException unchanged.
            ApiException apiException = new ApiException(resultException, resultException.getErrCode(), resultException.getMessage());
            handleDataError(apiException);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parse failures and IOExceptions both use code 1001 and differ only in the handler
            // they reach; anything else gets 1000. Each takes its display message straight from
            // the exception.
            ApiException apiException = new ApiException(e, 1001);
            apiException.setDisplayMessage(e.getMessage());
            handleDataError(apiException);
            LogHelper.getSystem().e("ErrorHandlerSubscriber", "ParseException Exception");
        } else if (e instanceof IOException) {
            ApiException apiException = new ApiException(e, 1001);
            apiException.setDisplayMessage(e.getMessage());
            handleNetworkError(apiException);
            LogHelper.getSystem().e("ErrorHandlerSubscriber", "IOException Exception");
        } else {//未知错误
            ApiException apiException = new ApiException(e, 1000);
            apiException.setDisplayMessage(e.getMessage());
            handleUnknownError(apiException);
            LogHelper.getSystem().e("ErrorHandlerSubscriber", "UNKNOWN Exception");
        }
        // Runs after whichever handler was chosen, whether or not that handler's onError
        // succeeded, because the handlers' results are ignored here.
        onFinished(false);
    }

    /**
     * don't use
     *
     * @param throwable
     * @param exception
     * @return
     */
    private boolean handleServerError(Throwable throwable, HttpException exception) {
        try {
            ApiException apiException = new ApiException(throwable, exception.code(), "服务器错误");
            onError(apiException);
            return true;
        } catch (Exception e) {
            LogHelper.getSystem().e("handleServerError error" + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * this callback method  when return data parse exception, this to deal the exception by your implement custom
     *
     * @param e apiException object of not null
     * @return show exception msg to some callback to deal , when return to deal exception to callback return true or false
     */
    protected boolean handleDataError(ApiException e) {
        // Returns false only when onError throws; the failure is logged instead of being
        // propagated.
        try {
            onError(e);
            return true;
        } catch (Exception ex) {
            LogHelper.getSystem().e("handleDataError error" + ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Receives HTTP errors whose message came from the server's JSON body. Returns true once
     * onError completes.
     */
    protected boolean handleRequestError(ApiException e) {
        try {
            onError(e);
            return true;
        } catch (Exception ex) {
            LogHelper.getSystem().e("handleRequestError error" + ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * this callback method  when return permission exception (401 or 403), this to deal the exception by your implement custom
     *
     * @param e apiException object of not null
     * @return show exception msg to some callback to deal , when return to deal exception to callback return true or false
     */
    protected boolean handlePermissionError(ApiException e) {
        // Called for status 401 or 403 before the response body is read. The default just forwards
        // to onError like the other handlers.
        try {
            onError(e);
            return true;
        } catch (Exception ex) {
            LogHelper.getSystem().e("handleRequestError error" + ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Receives IOExceptions and HTTP errors that have no error body. Override it to react to
     * connectivity problems separately from server-reported errors.
     */
    protected boolean handleNetworkError(ApiException e) {
        try {
            onError(e);
            return true;
        } catch (Exception ex) {
            LogHelper.getSystem().e("handleNetworkError error" + ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * 默认的未知错误处理方式
     *
     * @param e ApiException
     * @return
     */
    protected boolean handleUnknownError(ApiException e) {
        // Fallback for unrecognised throwables, for HTTP responses without a response object, and
        // for error bodies that could not be parsed.
        try {
            onError(e);
            return true;
        } catch (Exception ex) {
            LogHelper.getSystem().e("handleUnknownError error", ex.getLocalizedMessage());
        }
        return false;
    }
}
