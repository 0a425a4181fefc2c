/*
 * An Enumeration with an added close() for callers to invoke once they finish enumerating.
 */
package com.miriro.frontline.synchro;

import java.util.Enumeration;

public interface SyncCollection extends Enumeration {

  public void close();

}
