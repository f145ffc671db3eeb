/*
 * Error subclass that passes its message to the superclass and then passes it to j.b with the
 * parameter name.
 */
package c;

import c.d.b.j;

public final class l extends Error {
    public l(String message) {
        super(message);
        j.b(message, "message");
    }
}
