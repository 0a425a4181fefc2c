/*
 * Checked exception for failures while recording duplicate pairs; the two-argument form keeps a
 * FrontlineException as its cause.
 */
package com.miriro.frontline.controller.actions.doublon;

import com.miriro.frontline.FrontlineException;

public class DuplicateException extends Exception
{
   public DuplicateException(String reason)
   {
      super(reason);
   }
   public DuplicateException(String reason, FrontlineException fle)
   {      super(reason, fle);   }
}
