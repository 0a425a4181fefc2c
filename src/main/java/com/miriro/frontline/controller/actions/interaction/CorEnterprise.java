/*
 * Abstract enterprise view with an id, read URI, name, phone and address; subclasses define how
 * instances are ordered.
 */
package com.miriro.frontline.controller.actions.interaction;

public abstract class CorEnterprise implements Comparable<CorEnterprise>
{
   abstract public String getId();

   abstract public String getReadUri();

   abstract public String getName();

   abstract public String getPhone();

   abstract public String getAddress();

}
