/*
 * Holds the data a template is filled from: single strings by key in defaultValues, and named,
 * ordered sets of nested Values in iterable for repeated sections.
 */
package com.miriro.frontline.util.filegenerator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Values {
   Map<String, String> defaultValues = new HashMap<String, String>();
   Map<String, Set<Values>> iterable = new HashMap<String, Set<Values>>();

   public void addToIterable(String key, Values v) {
      // The set is created on first use and is a LinkedHashSet, so entries come back in insertion
      // order.
      if (!iterable.keySet().contains(key)) {
         iterable.put(key, new LinkedHashSet<Values>());
      }
      iterable.get(key).add(v);
   }

   public void addDefaultValue(String key, String value) {
      defaultValues.put(key, value);
   }

   public Set<Values> getValues(String key) {
      // An absent key gives a fresh empty set that is not stored, so adding to it changes nothing
      // here.
      return iterable.get(key) != null ? iterable.get(key) : new HashSet<Values>();
   }

   public String getValue(String key) {
      return defaultValues.get(key);
   }

   @Override
   public boolean equals(Object obj) {

      // Equality looks at defaultValues only; iterable entries play no part.
      if (!defaultValues.keySet().equals(((Values)obj).defaultValues.keySet())) {
         return false;
      }

      if (!defaultValues.values().equals(((Values)obj).defaultValues.values())) {
         return false;
      }

      return true;
   }

   @Override
   public String toString() {
      return "Values [defaultValues=" + defaultValues + ", iterable=" + iterable + "]";
   }

}
