/*
 * Unchecked exception that carries a numeric error code with its message, and getMessage returns
 * the message given to the constructor.
 */
package app.resume.error;

public class ApiRuntimeException extends RuntimeException {
    private String errorMessage;
    private int errorCode;

    public ApiRuntimeException(int code, String msg) {
        super(msg);
        this.errorCode = code;
        this.errorMessage = msg;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
