package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists the referential fields (fields attached to a table), grouped by module and object,
 * and the tables which have no field attached.
 */

public class ReferentialFieldListAction extends Action
{
  /**
   * The request attributes set at the end are always present. A failed query leaves its
   * collections empty or partly filled, and the error is logged.
   */
  private static final Log logger = LogFactory.getLog(ReferentialFieldListAction.class);

  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
  {
    FlRequest flRequest = new FlRequest(request);
    HttpSession session = flRequest.getSession();

    Vector modules = new Vector();
    Hashtable objIdsByModule = new Hashtable();
    Hashtable objDisplayByModule = new Hashtable();
    Hashtable tabIdsByObjects = new Hashtable();
    Hashtable fldDisplayByObjects = new Hashtable();
    Hashtable tabIDByField = new Hashtable();

    String[] tabFields =
        {"FldObjID",
         "FldObjID:ObjModule",
         "FldObjID:ObjDisplay",
         "FldObjID:ObjDisplayLabel",
         "FldDisplay",
         "FldDisplayLabel",
         "FldID",
         "FldTabID",
         "FldTabID:TabRadical"};

    // sélection des champs de référentiel (i.e. qui sont rattachés à une table)
    String[][] tabQuery = {{"not(FldTabID = null)"}};

    // Ordering by module, then object, then field keeps each object's fields together and fixes
    // the order of the per-object vectors.
    String[] tabOrderBy =
        {"FldObjID:ObjModule",
         "FldObjID:ObjDisplay",
         "FldDisplay"};

    try
    {
      Vector objs = FieldBean.listSummary(session,tabFields,tabQuery,tabOrderBy);

      if (objs != null && objs.size() > 0)
      {
        for (int i=0; i < objs.size(); i++)
        {
          /*
             object and objID are equivalents.
             module is the module where the object is used
          */

          Hashtable row = (Hashtable)objs.elementAt(i);

          String objModule   = (String) row.get("FldObjID:ObjModule");
          //
          // Objects without a module are grouped under "--?--"
          if (objModule == null)
          {
            // A null module would not be usable as a Hashtable key, so these objects share the
            // placeholder module "--?--".
            objModule = "--?--";
          }

          String objID       = (String) row.get("FldObjID");
          String objDisplay  = (String) row.get("FldObjID:ObjDisplay");

          String fldDisplay  = (String) row.get("FldDisplay");
          String fldID       = (String) row.get("FldID");
          String tabID       = (String) row.get("FldTabID");
          String tabRadical  = (String) row.get("FldTabID:TabRadical");

          // rempli le premier Vector qui contient tous les modules
          if (!modules.contains(objModule))
          {
            modules.addElement(objModule);
          }

          // rempli le Hashtable qui contient tous les objets référencés
          // dans un module, la clef est le nom du module et la valeur
          // est un Vector contenant les objets ayant des champs de
          // référentiel

          Vector objects = (Vector) objIdsByModule.get(objModule);
          if (objects == null)
          {
            objects = new Vector();
            objIdsByModule.put(objModule,objects);
          }

          // Object IDs are deduplicated within a module, and a display is added only alongside a
          // newly added ID, so displays line up with IDs.
          if (!objects.contains(objID))
          {
            objects.addElement(objID);
          }

          Vector objectDisplays = (Vector) objDisplayByModule.get(objModule);
          if (objectDisplays == null)
          {
            objectDisplays = new Vector();
            objDisplayByModule.put(objModule,objectDisplays);
          }

          if (objectDisplays.size() < objects.size())
          {
            objectDisplays.addElement(objDisplay);
          }

          // Vector des ID de tables des champs de l'objet
          Vector fields = (Vector) tabIdsByObjects.get(objID);
          if (fields == null)
          {
            fields = new Vector();
            tabIdsByObjects.put(objID,fields);
          }

          // Duplicates are kept on purpose. For one object, index i of this vector and of its
          // field display vector describe the same field.
          fields.addElement(tabID);

          // Vector des libellés des champs de l'objet
          Vector fieldDisplays = (Vector) fldDisplayByObjects.get(objID);
          if (fieldDisplays == null)
          {
            fieldDisplays = new Vector();
            fldDisplayByObjects.put(objID,fieldDisplays);
          }

          // A field shown as "Pays" with radical "PAY" gives "Pays (PAY)". A null radical prints
          // as "(null)".
          fieldDisplays.addElement(fldDisplay + " (" + tabRadical + ")");

          // Hashtable donnant l'ID de table de chaque champ de référentiel
          tabIDByField.put(fldID,tabID);
        } // end of for (int i = 0; i < objs.size(); i++)
      } // end of if (objs != null && objs.size() > 0)
    } catch (SyntaxException e)
    {
      logger.error("STACK TRACE",e);
    } catch (FrontlineException e)
    {
      logger.error("STACK TRACE",e);
    }

    // les referentiels qui n'ont pas de champs rattaché
    // par default ne sont pas pris en compte par la requête précédente.

    tabFields = new String[] {"TabID","TabName", "TabRadical"};
    tabOrderBy = new String[] {"TabName"};

    Vector unattachedTabID = new Vector();
    Vector unattachedTabDisplay = new Vector();

    try
    {
      Vector tabList = TablesBean.listSummary(session,tabFields,tabOrderBy);

      if (tabList != null && tabList.size() > 0)
      {
        for (int i=0; i < tabList.size(); i++)
        {
          Hashtable row = (Hashtable)tabList.elementAt(i);

          String tabID = (String) row.get("TabID");
          String tabName = (String) row.get("TabName");
          String tabRadical = (String) row.get("TabRadical");

          // A table counts as unattached when its ID is not a value in tabIDByField. If the field
          // query failed, every listed table ends up here.
          if (!tabIDByField.containsValue(tabID) && !unattachedTabID.contains(tabID))
          {
            unattachedTabID.addElement(tabID);
            unattachedTabDisplay.addElement(tabName + " (" + tabRadical + ")");
          }
        }
      }
    } catch (SyntaxException e)
    {
      logger.error("STACK TRACE",e);
    } catch (FrontlineException e)
    {
      logger.error("STACK TRACE",e);
    }

    flRequest.setAttribute("Modules",modules);
    flRequest.setAttribute("ObjIdsByModule",objIdsByModule);
    flRequest.setAttribute("ObjDisplayByModule",objDisplayByModule);
    flRequest.setAttribute("TabIdsByObjects",tabIdsByObjects);
    flRequest.setAttribute("FldDisplayByObjects",fldDisplayByObjects);
    flRequest.setAttribute("UnattachedTabID",unattachedTabID);
    flRequest.setAttribute("UnattachedTabDisplay",unattachedTabDisplay);

    return "success";
  }

  public ActionDescription getDescription()
  {
    return null;
  }
}
