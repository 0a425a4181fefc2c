/*
 * Declares one operation: record a batch of duplicate pairs for the object type named by objRad
 * and return a count, failing with FrontlineException or DuplicateException.
 */
package com.miriro.frontline.controller.actions.doublon;

import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;
import java.util.Vector;

public interface DuplicateManager
{
   public int processDoublonsForObject(Vector<Hashtable<String, Object>> doublons, String objRad)
      throws FrontlineException, DuplicateException;
}
