/*
 * Turns stored boolean text into a localized yes/no label and into a Boolean object, matching the
 * lower-cased value against two shared word lists.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.FieldCaster;
import com.miriro.frontline.helper.FieldLocalizer;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldBooleanWriter implements FieldLocalizer, FieldCaster { 
   
   /**
    * Accepted true spellings, compared with the lower-cased input; the lists are static and
    * mutable, so changes apply to every instance.
    */
   public static List<String> TrueValue = new ArrayList<String>();
   public static List<String> FalseValue = new ArrayList<String>();
   
   static {
       TrueValue.add("true");
       TrueValue.add("1");
       TrueValue.add("yes");
       TrueValue.add("oui");
       FalseValue.add("false");
       FalseValue.add("0");
       FalseValue.add("no");
       FalseValue.add("non");
   }
   
   private static final Log logger = LogFactory.getLog(FieldBooleanWriter.class);

   /**
    * Any value not in TrueValue, including unknown text, yields the L2006 message; a null string
    * throws NullPointerException from toLowerCase.
    */
   public String getLocalized(String string, HttpSession session) throws FrontlineException {
       if (TrueValue.contains(string.toLowerCase())) {
            return Utils.getMessage(session, "L2005", "Oui");
        } else {            
            return Utils.getMessage(session, "L2006", "Non");
        }
    }

    /**
     * Listed words map to TRUE or FALSE, e.g. "Yes" lowercases to "yes" and gives TRUE; anything
     * else is logged and returns null.
     */
    public Object toObject(String value) {
        if (TrueValue.contains(value.toLowerCase())) {
            return Boolean.TRUE;
        } else if (FalseValue.contains(value.toLowerCase())) {
            return Boolean.FALSE;
        } else {
            logger.warn(value + " is not a boolean");
            return null;
        }        
    }
}
