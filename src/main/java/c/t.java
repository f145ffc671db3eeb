/*
 * Unchecked exception with one constructor taking a message and one taking none.
 */
package c;

public final class t extends RuntimeException {
    public t(String msg) {
        super(msg);
    }

    public t() {
        super();
    }
}
