/*
 * Inverse existence checker: it passes only when the checked object is null and fails with EXIST
 * otherwise, carrying a description fixed at creation.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.checker.Checker;
import com.miriro.frontline.checker.DataDescription;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.FailureRef;

public class NotExistChecker implements Checker {

    private final DataDescription dataDescription;
    private final Object checkedObject;

    public NotExistChecker(DataDescription dataDescription, Object checkedObject) {
        this.dataDescription = dataDescription;
        this.checkedObject = checkedObject;
    }

    @Override
    public DataDescription getDataDescription() {
        return this.dataDescription;
    }

    @Override
    public void check() throws Failure {
        if (this.checkedObject != null) {
            throw new Failure(FailureRef.EXIST);
        }
    }
}
