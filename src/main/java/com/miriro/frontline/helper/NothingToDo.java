package com.miriro.frontline.helper;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * This implementation of FieldLocalizer / Serializer / Stringifier / Displayer / Caster
 * leaves values unchanged
 */
 public class NothingToDo implements FieldSerializer,
            FieldLocalizer, FieldStringifier, FieldDisplayer, FieldCaster {

     public NothingToDo() {}

// field displayer interface method
     /** returns Object as String for display in browser <br>
      * @param value String to prepare for display
      * @return Object as String or empty string if null
      * */
     public String getDisplayString(String value) {
        if (value == null) {
        	return "";
        } else {
            return value;
        }
     }

// Field stringifier interface method
	/** Translates an objects value to it's String representation <br>
	 *
	 * @param value  Object to translate
	 * @return String that <b>exactly</b> represents the value or empty string if null
	 * */
     public String write(Object value){
         // Null and "" both give "", so the two cannot be told apart once written.
         if (value == null) {
            return "";
         } else {
            return value.toString();
         }
     }

 // field localizer interface method

     /** returns stored String unchanged <br>
      *  . empty string when string empty
      * @param string String to translate
      * @param session Users' Session
      * @return the given string, or empty string
      * @throws FrontlineException if translation was impossible.
      * @see FieldLocalizer#getLocalized(String string, HttpSession session)
      * */
     public String getLocalized(String string, HttpSession  session)
     	throws FrontlineException  {
         // Whatever Utils.isEmpty accepts comes back as "", so callers never get anything other
         // than "" or the given string.
         if (Utils.isEmpty(string)) {
             return "";
         } else {
             return string;
         }
     }

     /**
      * Serializer method for fields
      * @param value an object to be serialized
      * @return String to put in the serialized output
      * @see FieldSerializer#serialize(java.lang.Object)
      */
     public String  serialize(Object value){
         // Same rule as write: null becomes "", and anything else goes through its own toString.
         if (value == null) {
            return "";
         } else {
            return value.toString();
         }
   }
/**
 * Method getValues
 * @param value String
 * @return List<String>
 */
public List<String> getValues(String value) {
    // Only the exact empty string gives an empty list. Any other value, including null, gives a
    // list holding that one value.
    if ("".equals(value)) {
        return new ArrayList<String>();
    } else {
        List<String> retour = new ArrayList<String>();
        retour.add(value);
        return retour;
     }
 }

/** Translates an string representation in a value object<br>
 *
 * @param value  String read to translate to an object
 * @return the given String itself
 * @see  FieldCaster#toObject(java.lang.String)
 * */
    public Object toObject(String value){
    	// Returns the same String, so reading back what write produced gives an equal value for
    	// any non-null String.
    	return value;
    }
}
