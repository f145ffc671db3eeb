/*
 * Generic cache contract in which every operation takes an item of type D.
 */
package com.ellevex.app.data.core;

import java.util.List;

public interface Cache<D> {

	D queryCache(D data);

	List<D> queryListCache(D data);

	void saveCache(D data);

	void clearCache(D data);

	void modifyCache(D data);

}
