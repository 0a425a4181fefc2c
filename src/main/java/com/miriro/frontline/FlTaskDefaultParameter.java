package com.miriro.frontline;

import com.miriro.frontline.tasks.FlTaskParameter;

/**
 * This class represents a task parameter which can be of any type and with any value.
 */

public class FlTaskDefaultParameter extends FlTaskParameter {
  
  /**
   * Constructor.
   *
   * @param name name of the parameter as it has to be displayed in the user interface
   * @param code code of the parameter
   */
  public FlTaskDefaultParameter(String name, String code) {
    super(name, code);
  }
  
  /**
   * Constructor.
   *
   * @param name name of the parameter as it has to be displayed in the user interface
   * @param code code of the parameter
   * @param description description of the parameter
   */
  public FlTaskDefaultParameter(String name, String code, String description) {
    super(name, code, description);
  }

  /**
   * Return always true because any string is valid.
   * @param param Parameter value to validate.
   * @return a boolean which takes the "true" value.
   */
  public boolean isValid(String param){
    // Every value is accepted, null and empty included, so this parameter never fails validation.
    return true;
  }

  /**
   * Return always true because any string is valid.
   * @param param Parameter value to validate.
   * @return a boolean which takes the "true" value.
   */
  public boolean isValid(String param, FlContext pCtx){
    // The context is ignored; the result is the same as isValid(param), always true.
    return isValid(param);
  }

}
