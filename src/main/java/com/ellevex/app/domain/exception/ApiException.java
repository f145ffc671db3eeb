/*
 * Checked exception that carries an integer error code and an optional message meant for display.
 * The constants below are preset codes, but any int can be stored. toString() returns only the
 * display message.
 */
package com.ellevex.app.domain.exception;

public class ApiException extends Exception {

    /**
     * 对应 HTTP 的状态码
     */
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN_403 = 403;

    public static final int BUSINESS_ILLEGAL_PARAM = 400;  //业务层 非法参数异常
    public static final int PARSE_ERROR = 1001;            //解析数据失败
    public static final int UNKNOWN = 1000;                // 未知错误

    public static final int MATCH_DATA_ERROR = 10013;       //返回数据和请求的数据不匹配

    private int errCode;

    private String displayMessage;


    /**
     * The cause supplies the message here, because Exception(Throwable) sets it to
     * cause.toString(). displayMessage stays null, so toString() returns null until
     * setDisplayMessage is called.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.errCode = code;
    }


    /**
     * displayMessage is also the exception message, so getMessage() and toString() agree until
     * setDisplayMessage changes only the field.
     */
    public ApiException(Throwable throwable, int errCode, String displayMessage) {
        super(displayMessage, throwable);
        this.errCode = errCode;
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Drops the class name and the cause. Logs and string concatenation show just the display
     * text, or "null".
     */
    @Override
    public String toString() {
        return displayMessage;
    }
}
