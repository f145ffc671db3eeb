/*
 * Unchecked exception that holds an error code, a message and an optional status. msgExtended is
 * set to the same text that getMessage() returns.
 */
package com.ellevex.app.domain.exception;

/**
 * 服务器返回数据 errorCode 异常 或者 数据本身的错误 导致的异常
 */

public class DataException extends RuntimeException {

    private int errCode;

    private int status;

    private String msgExtended;

    public DataException(int errCode, String message) {
        super(message);

        this.errCode = errCode;
        msgExtended = message;
    }

    /**
     * Delegates to the two-argument constructor first, so errCode and msgExtended are set before
     * status. The other constructor leaves status at 0.
     */
    public DataException(int errCode, String message, int status) {
        this(errCode, message);

        this.status = status;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getStatus() {
        return status;
    }

    public String getMsgExtended() {
        return msgExtended;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
