/*
 * Lifecycle contract for managers: stop them, or reload them.
 */
package com.miriro.frontline;

/**
 FlManager
 */


public interface FlManager {

  void terminate();

  public void reload() throws FrontlineException;
}
