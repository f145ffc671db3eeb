/*
 * Static factory that builds an m pair from two values in argument order.
 */
package c;

public final class q {
    public static final <A, B> m<A, B> a(A $this$to, B that) {
        return new m<>($this$to, that);
    }
}
