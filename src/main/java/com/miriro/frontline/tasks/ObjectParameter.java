/*
 * Task parameter whose value must name an existing SQL table in the context's data dictionary;
 * without a context it is always invalid, and a failed lookup makes it invalid.
 */
package com.miriro.frontline.tasks;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

 public class ObjectParameter extends FlTaskParameter
 {
   public ObjectParameter(String objectparam)
   {
     super(objectparam, "F6130", "SQL_NAME");
   }

   public boolean isValid(String id)
   {
     return false;
   }

   public boolean isValid(String id, FlContext context) {
     try {
       context.getDataDictionary().getTable("sql", id);
     }
     catch (FrontlineException e) {
       return false;
     }

     return true;
   }
 }
