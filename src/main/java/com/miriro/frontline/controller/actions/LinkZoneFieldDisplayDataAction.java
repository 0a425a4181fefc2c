/*
 * Builds the list of fields a link zone field can point to, for display in a selection. It reads
 * the LinkZoneFieldBean from the "LinkZoneField" request attribute, loads its auto display zone to
 * find the object ID, and asks the data dictionary for that object's table fields. It then stores
 * one row per field under "fields", holding the field's id, display text, a selected flag and a
 * fob flag. It returns "success" whether or not the list was built.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AutoDisplayZoneBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkZoneFieldBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkZoneFieldDisplayDataAction extends Action
{
  // Static fields/initializers

  private static final Log logger =
    LogFactory.getLog(LinkZoneFieldDisplayDataAction.class);

  public LinkZoneFieldDisplayDataAction()
  {
  }

  // Action overrides

  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
  {
    // Common request
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    DataDictionary dico = context.getDataDictionary();

    HttpSession session = flRequest.getSession();

    // Local vars 
    String adzID = null;
    LinkZoneFieldBean link = (LinkZoneFieldBean)flRequest.getAttribute("LinkZoneField");

    try {
      adzID = link.getLzfAdzID();
    } catch (FieldNotInitializedException fnie) {}

    // Without a zone ID there is nothing to list, so the method returns at once and "fields" is
    // never set.
    if(adzID == null || "".equals(adzID))
      return "success";

    String objID = null;
    
    // Get AutoDisplayZone
    try {
      // A failure here leaves objID null, and that null is still passed to getTableFields below.
      AutoDisplayZoneBean zone = new AutoDisplayZoneBean(adzID, context);
      objID = zone.getAdzObjID();
    } catch (FieldNotInitializedException e) {
    } catch (FrontlineException e) {
    } catch (AccessDeniedException e) {}
    
    
    // Get current selected fld
    String lzfFldID = null;
    
    try
    {
      // The currently linked field, if any, is used to mark the matching row as selected.
      lzfFldID = link.getLzfFldID();
    }
    catch (FieldNotInitializedException fnie)
    {
      // Nothing to do
    }
    
    // On boucle sur l'objet
    try
    {
      Vector fields = dico.getTableFields("id", objID, true, false);
      Vector fieldList = new Vector();
      
      Iterator iter = fields.iterator();
      FieldBean field;
      
      while (iter.hasNext())
      {
        field = (FieldBean) iter.next();
        
        // Retrieve field infos
        String fldID = null;
        try {
          fldID = field.getID();
        } catch (FieldNotInitializedException fnie) {}

        String fldDisplayLabel = null;
        try {
          fldDisplayLabel = field.getFldDisplayLabel();
        } catch (FieldNotInitializedException fnie) {}

        String fldDisplay= null;
        try {
          fldDisplay = field.getFldDisplay();
        } catch (FieldNotInitializedException fnie) {}

        String fldSql = null;
        try {
          fldSql = field.getFldSql();
        } catch (FieldNotInitializedException fnie) {}

        String fldFobID = null;
        try {
          fldFobID = field.getFldFobID();
        } catch (FieldNotInitializedException fnie) {}


        Hashtable row = new Hashtable();
          
        // Fields without an ID are left out of the list.
        if (fldID != null)
        {
          row.put("id", fldID);

          if(fldID.equals(lzfFldID))
            row.put("selected", "true");

          // Display fallback order: the message looked up for FldDisplayLabel, then FldDisplay,
          // then FldSql. Each later one is used only if the earlier ones gave null.
          String display = null;
          // Try to set display with the right field
          if (fldDisplayLabel != null)
            display = Utils.getMessage(session, fldDisplayLabel, true, null);

          if (display== null && fldDisplay != null)
            display = fldDisplay;
          if (display== null && fldSql != null)
            display = fldSql;
            
          if (display != null)
            row.put("display", display);

          // "fob" only records that the field has a FldFobID; the ID itself is not stored.
          if (fldFobID != null)
            row.put("fob", "true");
          
          fieldList.addElement(row);
        }
      }

      // Set only when the loop finishes; a FrontlineException leaves "fields" unset and is only
      // logged.
      flRequest.setAttribute("fields", fieldList);
      
    }
    catch(FrontlineException e)
    {
      logger.error( "STACK TRACE", e);
    }
    
    return "success";
  }

  @Override
  public ActionDescription getDescription()
  {
    return null;
  }
}
