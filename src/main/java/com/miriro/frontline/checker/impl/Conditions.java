package com.miriro.frontline.checker.impl;

import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Ordered list of conditions on one value plus at most one recorded failure; checks() throws the
 * recorded failure if any, else runs each condition on the data.
 */
class Conditions<T> {

    private final List<Condition<T>> conditions;

    private Failure failure;

    public Conditions() {
        this.conditions = Lists.newArrayList();
    }

    public void add(Condition<T> condition) {
        this.conditions.add(condition);
    }

    /**
     * A null argument is ignored, so an existing failure is never cleared; a later non-null
     * failure replaces the earlier one.
     */
    public void fail(Failure failure) {
        if (failure != null) {
            this.failure = failure;
        }
    }

    /**
     * Every Throwable, including a Failure passed through this overload, is wrapped as
     * INTERNAL_ERROR.
     */
    public void fail(Throwable failure) {
        fail(asFailure(failure));
    }

    public void checks(T data) throws Failure {
        checksFailure();
        checksConditions(data);
    }

    private void checksConditions(T data) throws Failure {
        try {
            for (Condition<T> condition : this.conditions) {
                condition.valid(data);
            }
        } catch (Failure e) {
            throw e;
        } catch (Throwable e) {
            throw asFailure(e);
        }
    }

    private void checksFailure() throws Failure {
        if (failure != null) {
            throw failure;
        }
    }

    private Failure asFailure(Throwable e) {
        return new Failure(FailureRef.INTERNAL_ERROR, e);
    }
}
