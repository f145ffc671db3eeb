/*
 * Exposes a section as untyped header objects plus a typed data list.
 */
package com.ellevex.app.data.modle;

import java.util.List;

public interface ItemSection<D> {

    List<Object> getHeaderList();
    List<D> getDataList();

}
