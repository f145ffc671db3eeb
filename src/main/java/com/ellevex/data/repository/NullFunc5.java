/*
 * Maps every input, including null, to null, giving an Rx chain a valueless step.
 */
package com.ellevex.data.repository;

/**
 * 解决逻辑上的需要不去返回值
 */
class NullFunc5 implements rx.functions.Func1 {
    final ResumeDataSource outer;


    NullFunc5(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public Object call(Object o) {
        return null;
    }
}
