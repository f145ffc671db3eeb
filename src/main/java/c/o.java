/*
 * Lazy holder that computes its value on the first getValue and caches it. It uses double-checked
 * locking on a volatile field and a lock object that defaults to the holder itself. The field b
 * starts as s.a, and getValue treats that value as not yet computed.
 */
package c;

import c.d.b.j;

import java.io.Serializable;

final class o<T> implements d_2<T>, Serializable {
    private c.d.a.a_2<? extends T> a;
    private volatile Object b;
    private final Object c_4;

    public o(c.d.a.a_2<? extends T> initializer,
             Object lock) {
        j.b(initializer, "initializer");
        this.a = initializer;
        this.b = s.a;
        this.c_4 = lock != null ? lock : this;
    }

    // Default-argument form: bit 2 of the mask means no lock was given.
    public o(c.d.a.a_2 initializer, Object lock, int mask, c.d.b.g_2 marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    public T getValue() {
        Object value = this.b;
        // Lock-free fast path: the volatile read sees any value already published by the write
        // inside the synchronized block.
        if (value != s.a) {
            return (T) value;
        }
        synchronized (this.c_4) {
            // Re-read under the lock, because another thread may have finished the work between
            // the first check and taking the lock.
            Object current = this.b;
            if (current == s.a) {
                c.d.a.a_2<? extends T> initializer = this.a;
                if (initializer == null) {
                    j.a();
                    throw null;
                }
                T typedValue = initializer.invoke();
                this.b = typedValue;
                // The initializer is dropped only after the value is stored. If invoke throws, b
                // keeps s.a and a later call retries with the same initializer.
                this.a = null;
                current = typedValue;
            }
            return (T) current;
        }
    }

    public boolean c() {
        return this.b != s.a;
    }

    @Override
    public String toString() {
        return this.c() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Java serialization calls this, which forces the value and writes a b_2 in place of the
     * holder.
     */
    private final Object writeReplace() {
        return new b_2<>(this.getValue());
    }
}
