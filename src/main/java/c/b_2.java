/*
 * Immutable holder whose toString uses String.valueOf, so null prints as "null". The classes o and
 * v serialize as this class, so a restored value is already computed.
 */
package c;

import java.io.Serializable;

public final class b_2<T> implements d_2<T>, Serializable {
    private final T a;

    public b_2(T value) {
        this.a = value;
    }

    @Override
    public T getValue() {
        return a;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
