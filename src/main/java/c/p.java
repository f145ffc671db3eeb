/*
 * Immutable generic triple with accessors c, d and e for the first, second and third components.
 * It prints as "(a, b, c)" and compares each component with j.a in equals. Its hash folds the
 * three component hashes with a factor of 31.
 */
package c;

import c.d.b.j;

import java.io.Serializable;

public final class p<A, B, C> implements Serializable {
    private final A a;
    private final B b;
    private final C c_4;

    public p(A first, B second, C third) {
        this.a = first;
        this.b = second;
        this.c_4 = third;
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ", " + c_4 + ")";
    }

    public final A c() {
        return a;
    }

    public final B d() {
        return b;
    }

    public final C e() {
        return c_4;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once; anything that is not a p, including an m pair,
        // returns false.
        if (this != other) {
            if (other instanceof p) {
                p triple = (p) other;
                if (j.a(this.a, triple.a) && j.a(this.b, triple.b) && j.a(this.c_4, triple.c_4)) {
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
        // Null components count as 0; hashes 1, 2 and 3 give ((1*31)+2)*31+3 = 1026.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.b;
        result = (result + (second != null ? second.hashCode() : 0)) * 31;
        C third = this.c_4;
        return result + (third != null ? third.hashCode() : 0);
    }
}
