package com.miriro.frontline.synchro;

/**
 * Hooks an implementation runs around copying an item from the external system into miriRo.
 */
public interface Contact
{
  /**
   * Any work performed before an item is copied from the external system to miriRo.
   */
  public void preCopyItem();

  /**
   * Any work performed when an item has been copied from the external
   * system to miriRo.
   * 
   * @return boolean True if the work completed successfully
   */
  public boolean postCopyItem();
}
