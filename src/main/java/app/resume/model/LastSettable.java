/*
 * Serializable contract with a single setter for a boolean last flag.
 */
package app.resume.model;

import java.io.Serializable;

public interface LastSettable extends Serializable {
    void setLast(boolean last);
}
