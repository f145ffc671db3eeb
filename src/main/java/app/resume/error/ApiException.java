/*
 * Checked exception that wraps a cause together with a numeric error code and an optional message.
 * Both the code and the message can still be changed through the setters after construction.
 */
package app.resume.error;

public class ApiException extends Exception {
    private String errorMessage;
    private int errorCode;


    public ApiException(Throwable t, int code) {
        super(t);
        this.errorCode = code;
    }

    public ApiException(Throwable t, int code, String msg) {
        super(msg, t);
        this.errorCode = code;
        this.errorMessage = msg;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorMessage(String msg) {
        this.errorMessage = msg;
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    /**
     * Returns only the stored message, not the class name and cause text that Throwable.toString
     * would give; with the cause-only constructor this is the message set later, if any.
     */
    public String toString() {
        return this.errorMessage;
    }

}
