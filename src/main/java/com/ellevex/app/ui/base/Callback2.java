/*
 * Single-method consumer that carries one fragment event to each listener it is applied to.
 */
package com.ellevex.app.ui.base;

public interface Callback2<T> {
    void accept(T v);
}
