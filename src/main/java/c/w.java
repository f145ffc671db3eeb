/*
 * Holds one shared instance made through its private constructor, plus whether assertions are
 * enabled for this class.
 */
package c;

public final class w {
    public static final w b
            = new w();
    public static final boolean a = w.class.desiredAssertionStatus();

    private w() {
    }
}
