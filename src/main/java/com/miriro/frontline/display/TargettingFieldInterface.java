/*
 * Defines the contract for a targeting field: the kind of input widget it needs, the choices for a
 * select widget, and the current value read from a selection and a criterion. The constructor
 * keeps the session, the request, the field name and the request's context.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

public abstract class TargettingFieldInterface {
  
  public enum UIInputType { SELECT, NUMERIC, DATE, TEXT };
  
  private String fieldName = null;
  private FlContext context;
  private FlRequest request;
  private HttpSession session;
  
  public TargettingFieldInterface(HttpSession session, FlRequest request, String fieldName) {
    this.session = session;
    this.request = request;
    // request must not be null, because its context is read here.
    this.context = request.getContext();
    this.fieldName = fieldName;
  }
  
  public abstract UIInputType getUIType();
  public abstract HashMap<String, String> getSelectChoices(Selection2Bean sel2, Criteria2Bean criteria2);
  public abstract HashMap<String, String> getSelectChoices(String listName);
  public abstract String getValue(Selection2Bean sel2, Criteria2Bean criteria2);

}
