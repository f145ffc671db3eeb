package com.ellevex.app.domain.interactor.basic;

/**
 * A nickname for the interactor indicate the target of a interactor. <br>
 * It is just for type safe parameter
 */
public interface InteractorApi {
}
