/*
 * Generic contract for reading, fetching, storing and clearing a token value.
 */
package com.ellevex.app.data.core;

public interface ApiToken<T> {

	T get();

	T fetch();

	void put(T value);

	void clear();
}
