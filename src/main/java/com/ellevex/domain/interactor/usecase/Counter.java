/*
 * Paging contract: implementers report a page index and page size.
 */
package com.ellevex.domain.interactor.usecase;

/**
 * UseCase计数接口
 */
public interface Counter {
    int getPageIndex();
    int getPageSize();
}
