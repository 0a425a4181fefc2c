/*
 * Static helpers over the Link table, whose rows join two objects through LinFirst and LinSecond.
 * Both methods match an object ID at either end, build the SQL with Utils.formatToSQL, take a
 * connection from the FlContext, and close what they opened in finally.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkBaseHelper extends BasicHelper<LinkBean>{

    private static final Log logger = LogFactory.getLog( LinkBaseHelper.class );
    
    public LinkBaseHelper(LinkBean link) {
    	super(link);
    } 
    
    /**
     * Deletes every link where the ID is at either end and returns the number of rows removed; an
     * SQLException is logged and 0 is returned instead of throwing.
     */
    public static int deleteAllRelatedLinks(FlContext context, String objID){
        int nbEntry = 0;
        String query = "DELETE FROM Link WHERE LinFirst = " + Utils.formatToSQL(context, objID)
                + " OR LinSecond = " + Utils.formatToSQL(context, objID);
        Connection con = null;
        Statement stmt = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            logger.debug("query:" + query);
            nbEntry = stmt.executeUpdate(query);

        } catch(SQLException e) {
            logger.error("Error deleting Link", e);
        }finally{
            // Each close is wrapped on its own, so a null statement, left when getConnection or
            // createStatement failed, does not stop the connection from being closed.
            try{stmt.close();}catch(Exception e) {}
            try{con.close();}catch(Exception e) {}
        }
        logger.debug("nb deleted link=" + nbEntry);
        return nbEntry;
    }
    
    /**
     * Loads each linked LinkBean once thanks to DISTINCT, checking access through the session when
     * one is given and through the context otherwise. Denied links are left out, and an
     * SQLException is rethrown as a FrontlineException carrying only its message.
     */
    public static Vector<LinkBean> getLinks(HttpSession session, FlContext context, String objID)
    		throws FrontlineException {
    	String query = "SELECT DISTINCT LinID FROM Link WHERE LinFirst = " +
    			Utils.formatToSQL(context, objID) + " OR LinSecond = " + Utils.formatToSQL(context, objID);

    	Vector<LinkBean> result = new Vector<LinkBean>();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        
        try {
        	
          con = context.getConnection();
          stmt = con.createStatement();
          rs = stmt.executeQuery(query);
          while(rs.next()){
              if (session != null) {
            	  try{
            		  result.addElement(new LinkBean(rs.getString("LinID"), session));
            	  } catch(AccessDeniedException ade) {
            		  /* the access to this link has been denied */
            	  }
              } else {
            	  try{
            		  result.addElement(new LinkBean(rs.getString("LinID"), context));
            	  } catch(AccessDeniedException ade) {
            		  /* the access to this link has been denied */
            	  }
              }
    	  }
        }catch(SQLException e){
			throw new FrontlineException(e.getMessage());
        }finally{
	      // Closes in reverse order of opening: result set, statement, then connection.
	      try{rs.close();}catch(Exception e){};	
	      try{stmt.close();}catch(Exception e) {}
		  try{con.close();}catch(Exception e) {} 
        }
        return result;
    }
    
}
