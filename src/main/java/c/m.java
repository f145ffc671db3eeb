/*
 * Immutable generic pair with two accessors for each component: e and c return the first, f and d
 * the second. It prints as "(a, b)", compares components with j.a in equals, and builds its hash
 * from both components with a factor of 31.
 */
package c;

import c.d.b.j;

import java.io.Serializable;

public final class m<A, B> implements Serializable {
    private final A a;
    private final B b;

    public m(A first, B second) {
        this.a = first;
        this.b = second;
    }

    public final A e() {
        return a;
    }

    public final B f() {
        return b;
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ")";
    }

    public final A c() {
        return a;
    }

    public final B d() {
        return b;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once, and any object that is not an m returns false.
        if (this != other) {
            if (other instanceof m) {
                m pair = (m) other;
                if (j.a(this.a, pair.a) && j.a(this.b, pair.b)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        A first = this.a;
        // A null component hashes as 0; first hash 1 and second hash 2 give 1*31+2 = 33.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.b;
        return result + (second != null ? second.hashCode() : 0);
    }
}
