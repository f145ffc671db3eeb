/*
 * Lazy holder like o but with no locking. getValue runs the initializer while b still holds s.a,
 * stores the result and then drops the initializer.
 */
package c;

import c.d.b.j;

import java.io.Serializable;

public final class v<T> implements d_2<T>, Serializable {
    private c.d.a.a_2<? extends T> a;
    private Object b;

    public v(c.d.a.a_2<? extends T> initializer) {
        j.b(initializer, "initializer");
        this.a = initializer;
        this.b = s.a;
    }

    @Override
    public T getValue() {
        // The check is unsynchronized and b is not volatile, so concurrent callers can each run
        // the initializer.
        if (this.b == s.a) {
            c.d.a.a_2<? extends T> initializer = this.a;
            if (initializer == null) {
                j.a();
                throw null;
            }

            this.b = initializer.invoke();
            this.a = null;
        }
        return (T) b;
    }

    public boolean c() {
        return this.b != s.a;
    }

    @Override
    public String toString() {
        return this.c() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Serialization forces the value and writes a b_2 in place of the holder.
     */
    private final Object writeReplace() {
        return new b_2<>(this.getValue());
    }
}
