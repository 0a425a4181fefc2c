package com.miriro.frontline;

import com.miriro.frontline.tasks.FlTaskParameter;

/**
 * This class represents an integer task parameter
 * (just for the TestTask to demonstrate the Scheduler and the Tasks monitoring)
 */


public class FlTaskTestParameter extends FlTaskParameter {

  
  /**
   * Constructor.
   *
   * @param name name of the parameter as it has to be displayed in the user interface
   * @param code code of the parameter
   */
  public FlTaskTestParameter(String name, String code) {
    super(name, code);
  }

  /**
   * Returns true if the parameter is an integer value.
   *
   * @param param Parameter value to validate.
   * @return a boolean which takes the value : true => the parameter's value is an integer value.
   *                                           false => the parameter's value is not an integer value.
   */
  public boolean isValid(String param){
    try
    {
	// Fails for null, empty text, spaces, decimals or values outside int range: "-5" passes,
	// "2147483648" and " 5" fail.
	new Integer(param);
	return true;
    }
    catch (Exception e)
    {
	return false;
    }
    
  }

  public boolean isValid(String param, FlContext pCtx){
    // The context is ignored; only the integer check applies.
    return isValid(param);
  }

}
