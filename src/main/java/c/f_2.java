/*
 * Public static forwarders to g_2.a, one with a mode argument and one without.
 */
package c;

public final class f_2 extends h_2 {
    public static <T> d_2<T> a(c.d.a.a_2<? extends T> initializer) {
        return g_2.a(initializer);
    }

    public static <T> d_2<T> a(i_2 mode, c.d.a.a_2<? extends T> initializer) {
        return g_2.a(mode, initializer);
    }
}
