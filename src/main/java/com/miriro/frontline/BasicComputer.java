/*
 * Declares a single computation that returns a double and may fail with a FrontlineException.
 */
package com.miriro.frontline;

/**
 *
 * Interface implemented by all computing class.
 *
 */
public interface BasicComputer {
  
  public double compute() throws FrontlineException;
}
