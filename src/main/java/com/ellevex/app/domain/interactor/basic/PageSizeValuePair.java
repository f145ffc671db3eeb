package com.ellevex.app.domain.interactor.basic;

/**
 * pagesize and page value pair
 */
public interface PageSizeValuePair {
    int getPageSize();

    void setPageSize(int pageSize);

    int getPage();

    /**
     * The value stored is a page index, read back by getPage.
     */
    void setPage(int pageIndex);
}
