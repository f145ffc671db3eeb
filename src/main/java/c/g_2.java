/*
 * Chooses which holder wraps an initializer. Without a mode it always builds o with its own lock;
 * with a mode it builds o, n or v depending on the enum constant, and throws k for any other
 * constant.
 */
package c;

import c.d.b.j;

class g_2 {

    public static <T> d_2<T> a(c.d.a.a_2<? extends T> initializer) {
        j.b(initializer, "initializer");
        // Mask bit 2 makes o's default-argument constructor drop the lock, so the holder
        // synchronizes on itself.
        return new o<>(initializer, null, 2, null);
    }

    public static <T> d_2<T> a(i_2 mode,
                               c.d.a.a_2<? extends T> initializer) {
        j.b(mode, "mode");
        j.b(initializer, "initializer");
        d_2 lazy;
        switch (mode) {
            case SYNCHRONIZED:
                lazy = new o<>(initializer, null, 2, null);
                break;
            case PUBLICATION:
                lazy = new n<>(initializer);
                break;
            case NONE:
                lazy = new v<>(initializer);
                break;
            default:
                throw new k();
        }
        return lazy;
    }
}
