package com.miriro.frontline.util;

/** represents data or sql code values... */
public interface Value {

    /** returns the type of this value. */
    int getType();
    
    /** returns the position (iso position) of this value in the associated buffer.
      * @see getValue() */
    int getOffset();
    
    /** returns how many characters to be taken in the associated buffer. The iso 
      * characters may not always match the appropriate java characters.
      * @see getValue() */
    int getLength();
    
    /** returns the value as a string. should not retrieve the string from an intermediate
      * buffer. Use the getOffset/getLength to retrieve the position and size of the string
      * from the original buffer...
      * @see getOffset(), getLength() */
    String getValue();
    
    /** parses the buffer and returns the value...
      * does not remember the buffer or the value for the rest of its life.
      * this allows re-using the same value without changing it's state, except
      * the parse() method. When implementing this method, take care to "reset" 
      * properties, or to use local variable for retrieving the parsing parameters 
      * or results.
      * returns the end-buffer. */
    String parse(String pBuffer);
}
