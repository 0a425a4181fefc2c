package com.miriro.frontline.checker.impl;

import com.miriro.frontline.checker.Checker;

public interface ValidationChecker<G extends Checker> extends Checker {

    /**
     * Check if the current Checker is valid
     * @return the checker
     */
    public G isValid();

    /**
     * Check if the data exist
     * @return the checker
     */
    public G doesExist();

    public NotExistChecker doesNotExist();

    /**
     * Builders use it to return lookup errors as a failed checker rather than throw them.
     */
    G fail(Throwable e);
}
