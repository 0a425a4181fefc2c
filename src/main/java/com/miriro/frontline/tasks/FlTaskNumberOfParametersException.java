/*
 * Exception for a task called with the wrong parameter count; its message gives the counts, e.g.
 * "2 parameters instead 3", without the task name.
 */
package com.miriro.frontline.tasks;

public class FlTaskNumberOfParametersException extends FlTaskException
{
  int attendu;
  int saisi;
  
  public FlTaskNumberOfParametersException(String taskName, int attendu, int saisi)
  {
    super(taskName);
    this.attendu = attendu;
    this.saisi = saisi;
  }
  
  public String getMessage()
  {
     return this.saisi + " parameters instead " + this.attendu;
  }
}
