package com.miriro.frontline.display;

/**
 * Base of the display values. Web output must go through toStringForWeb, which is kept separate
 * from toString.
 */
public abstract class FlValue {

  /**
   * Used to show values through the web - do not use toString for this
   * @return the value formatted for the web
   */
  public abstract String toStringForWeb();
	
   
}
