package com.ellevex.app.data.basic;

import com.ellevex.app.domain.interactor.basic.UseCase;

/**
 * base executor for execute some useCase to get something data to callback, executor it normal need have two parameter
 * one is a param's but this params can be act, or other model so this model can make ui to sure with too much pain
 * there have param dt and result callback for somebody, the last parameter is for model return to out side UI
 * you can override the class for that extenal get your extended can create some default implements for u
 *
 * @param <FACTOR> loader various
 * @param <AC>     the action parameter for load data execute
 * @param <DATA>   return data type
 */
public abstract class BasicExecutor<FACTOR, AC extends Action.ActionExecutorParameter, DATA> extends UseCaseExecutor<FACTOR, AC, DATA> {
    /**
     * Does not create or check a use case; only the constructors that take a factor do.
     */
    protected BasicExecutor() {
    }

    protected BasicExecutor(FACTOR factor) {
        // initUseCase runs inside the constructor. The subclass's createUseCase is therefore
        // called before subclass field initializers run, and it must not rely on them.
        initUseCase(factor, null);
    }

    protected BasicExecutor(FACTOR factor, AC parameter) {
        initUseCase(factor, parameter);
    }

    /**
     * init useCase for getting some different business UseCases
     *
     * @param factor
     * @param actionParameter
     */
    protected void initUseCase(FACTOR factor, AC actionParameter) {
        // The result is only checked for null here. A null use case makes construction fail with a
        // RuntimeException.
        UseCase useCase = createUseCase(factor, actionParameter);
        if (useCase == null) {
            throw new RuntimeException("You must provide an useCase and return non-null object!!");
        }
    }

    /**
     * execute for request someting useCase
     *
     * @param param
     */
    protected abstract void request(FACTOR param);

    /**
     * pass parameter to useCase, the object is key when to know execute to some case
     *
     * @param factor
     * @param param
     */
    protected abstract void request(FACTOR factor, AC param);
}
