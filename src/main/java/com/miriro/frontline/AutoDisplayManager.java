/*
 * Caches auto-display zones read from the database in two tables: for each object ID, a map from
 * zone name to zone bean, and for each zone ID, the ordered list of its linked field beans. The
 * constructor calls reload(), which rebuilds both tables by walking distinct object IDs, then each
 * object's zones, then each zone's fields. The getters, hasEntry and getTitle only read these
 * tables. terminate() sets the tables and the context to null, so the other methods must not be
 * called after it.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class AutoDisplayManager implements FlManager {

  private static final Log logger = LogFactory.getLog(AutoDisplayManager.class);

  private Hashtable zonesByObjectAndName;

  private Hashtable fieldListByZoneID;

  private FlContext context;
  

  /**
   * The context is required, and reload runs at once so the tables are filled before the first
   * lookup.
   */
  public AutoDisplayManager(FlContext context) throws FrontlineException {
	if (context == null) {
		throw new FrontlineException("unable to initialize AccessControlManager : context in constructor is null");
	}
  	this.context = context;
	reload();
  }

  /**
   * Returns null for a null ID and for a zone with no fields, since reload stores only non-empty
   * lists.
   */
  public Vector getFieldListFor(String zoneID) {
    if (zoneID == null)
      return null;
    return (Vector)fieldListByZoneID.get(zoneID);
  }

  public Hashtable getObjectZones(String objID) {
    if (objID == null)
      return null;
    return (Hashtable)zonesByObjectAndName.get(objID);
  }

  /**
   * Returns null when either argument is null, the object has no zones, or no zone has this name.
   */
  public AutoDisplayZoneBean getZoneBy(String objID, String name) {
    if (objID == null || name == null)
      return null;

    Hashtable zones = (Hashtable)zonesByObjectAndName.get(objID);
    if (zones != null) {
      return (AutoDisplayZoneBean)zones.get(name);
    } else {
      return null;
    }
  }

	public void reload() throws FrontlineException {
		// Both tables are replaced before they are filled, so a lookup made during reload sees
		// only the rows loaded so far. An outer SQLException leaves them partly filled.
		zonesByObjectAndName = new Hashtable();
		  fieldListByZoneID = new Hashtable();

		  // Each query level gets its own connection, so the nested prepared statements can run
		  // while the outer result set is still open.
		  Connection conObj = null, conName = null, conField = null;
		  Statement stmtObj = null;
		  PreparedStatement pstmtName = null, pstmtField = null;
		  try {

		    conObj = context.getConnection();
		    stmtObj = conObj.createStatement();

		    conName = context.getConnection();
		    String adzQuery = "SELECT AdzID, AdzName FROM AutoDisplayZone WHERE AdzObjID = ?";
		    adzQuery = Utils.formatPreparedStatementQueryForUnicode(context, adzQuery, new int[] {1});
		    pstmtName = conName.prepareStatement(adzQuery);

		    conField = context.getConnection();
		    String lzfQuery = "SELECT LzfID, LzfPosition FROM LinkZoneField WHERE LzfAdzID = ? ORDER BY LzfPosition";
		    lzfQuery = Utils.formatPreparedStatementQueryForUnicode(context, lzfQuery, new int[] {1});
		    pstmtField = conField.prepareStatement(lzfQuery);

		    ResultSet rsObj = stmtObj.executeQuery("SELECT DISTINCT AdzObjID FROM AutoDisplayZone");

		    while (rsObj.next()) {
		      String objID = rsObj.getString("AdzObjID");
		      if (objID == null)
		        continue;

		      // An SQLException for one object is logged and the loop moves on to the next object
		      // without storing that object's zones.
		      try {

		        Hashtable zones = new Hashtable();

		        pstmtName.setString(1, objID);
		        ResultSet rsName = pstmtName.executeQuery();

		        while (rsName.next()) {
		          String adzID = rsName.getString("AdzID");
		          String name = rsName.getString("AdzName");
		          if (adzID == null)
		            continue;

		          AutoDisplayZoneBean zoneBean = null;
		          // A zone whose bean cannot be built is silently left out of the name map, but
		          // its fields are still loaded under its ID.
		          try {
		            zoneBean = new AutoDisplayZoneBean(adzID, context);
		          } catch (FrontlineException e) {
		          } catch (AccessDeniedException e) {
		          }

		          // If two zones share a name, the later row replaces the earlier one.
		          if (name != null && zoneBean != null)
		            zones.put(name, zoneBean);

		          try {

		            Vector fields = new Vector();
		            pstmtField.setString(1, adzID);
		            ResultSet rsField = pstmtField.executeQuery();

		            while (rsField.next()) {
		              String lzfID = rsField.getString("LzfID");
		              if (lzfID == null)
		                continue;

		              try {
		                fields.addElement(new LinkZoneFieldBean(lzfID, context));
		              } catch (FrontlineException e) {
		              } catch (AccessDeniedException e) {
		              }
		            }

		            // Zones with no fields get no entry, which is what hasEntry relies on to
		            // answer false.
		            if (fields.size() > 0) {
		              fieldListByZoneID.put(adzID, fields);
		            }

		          } catch (java.sql.SQLException sqle) {
		            logger.debug("pstmtField");
		            logger.error("STACK TRACE", sqle);
		          }
		        }

		        if (!zones.isEmpty())
		          zonesByObjectAndName.put(objID, zones);

		      } catch (java.sql.SQLException sqle) {
		        logger.error("STACK TRACE", sqle);
		      }
		    }

		  } catch (java.sql.SQLException sqle) {
		    throw new FrontlineException("SQLException in AutoDisplayManager.reload(). Message is : " + sqle.getMessage());
		  } finally {
		      // Each close sits in its own try, so a resource that is still null because an
		      // earlier step failed, or a close that fails, does not stop the others from closing.
		      try { pstmtField.close(); } catch (Exception e) {}
		      try { conField.close(); } catch (Exception e) {}
		      
		      try { pstmtName.close(); } catch (Exception e) {}
		      try { conName.close(); } catch (Exception e) {}
		      
		      try { stmtObj.close(); } catch (Exception e) {}
		      try { conObj.close(); } catch (Exception e) {}
		    }
	}

	public void terminate() {
		String ctxName = context.getContextName();
		logger.warn(new Date() + " " + ctxName + " unloading AutoDisplayManager.");
		fieldListByZoneID = null;
		zonesByObjectAndName = null;
		context = null;
		logger.warn(new Date() + " " + ctxName + " AutoDisplayManager unloaded.");
	}
	
	/**
	 * True only when the object found by its SQL name has a zone with this name and that zone has
	 * at least one field. A FrontlineException is logged and gives false.
	 */
	public boolean hasEntry(String objSql, String adzName) {
		try {
			DataDictionary dico = context.getDataDictionary();
			ObjectsBean obj = dico.getTable("sql", objSql);
			try {
				AutoDisplayZoneBean adz = getZoneBy(obj.getID(), adzName);
				if (adz == null)
					return false;
            	Vector fields = getFieldListFor(adz.getID());
            	return (fields != null && !fields.isEmpty());
		   } catch (FieldNotInitializedException fnie) {
		   		return false;
		   }
		} catch (FrontlineException fe) {
			logger.error("STACK TRACE", fe);
			return false;
		}
	}

	/**
	 * With a label code, the title comes from Utils.getMessage for that code. Without one, the
	 * zone name is formatted by Utils.formatToWeb. Returns null when the zone is missing or a
	 * lookup fails.
	 */
	public String getTitle(HttpSession session, String objSql, String adzName) {
		try {
			DataDictionary dico = context.getDataDictionary();
			ObjectsBean obj = dico.getTable("sql", objSql);
			try {
				AutoDisplayZoneBean adz = getZoneBy(obj.getID(), adzName);
				if (adz == null)
					return null;
            	String msgCode = null;
            	try {
            		msgCode = adz.getAdzLabelCode();
            	} catch (FieldNotInitializedException fnie) {}
            	
            	if (msgCode != null)
					return Utils.getMessage(session, msgCode, adzName);
				else
					return Utils.formatToWeb(adzName, false);
            	
		   } catch (FieldNotInitializedException fnie) {
		   		return null;
		   }
		} catch (FrontlineException fe) {
			logger.error("STACK TRACE", fe);
			return null;
		}
	}
	
}
