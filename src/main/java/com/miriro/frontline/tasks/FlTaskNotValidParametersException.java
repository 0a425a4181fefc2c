/*
 * Exception for a task parameter that failed validation; its message adds that parameter's name to
 * the base message.
 */
package com.miriro.frontline.tasks;

public class FlTaskNotValidParametersException extends FlTaskException
{
  FlTaskParameter p;
  
  public FlTaskNotValidParametersException(String taskName, FlTaskParameter p)
  {
    super(taskName);
    this.p = p;
  }
  
  public String getMessage()
  {
     return super.getMessage() + "Le parametre " + this.p.getName() + " n'est pas valide";
  }
}
