package com.ellevex.domain.interactor.usecase;

/**
 * UseCase标记接口
 */
public interface Marker {}
