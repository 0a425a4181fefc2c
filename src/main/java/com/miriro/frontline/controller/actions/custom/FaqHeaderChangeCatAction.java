/*
 * Renames an FAQ category at every level. Each FaqHeader row whose first, second or third category
 * level equals OldCat gets NewCat at that level. Nothing happens unless both values are present,
 * and "success_html" is returned in that case too. An SQLException is logged and rethrown as
 * FrontlineException.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FaqHeaderChangeCatAction extends Action  {

	private static final Log logger = LogFactory.getLog(FaqHeaderChangeCatAction.class);

   public String execute(	Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
      FlRequest flRequest = new FlRequest(request);
      FlContext context = flRequest.getContext();
      String oldCat = flRequest.getRequestParameterOrAttribute("OldCat");
      String NewCat = flRequest.getRequestParameterOrAttribute("NewCat");
											      
      Connection sCx = null;
      Statement sStmt = null;
      ResultSet rs = null;

 if (oldCat != null && NewCat != null) {
      // These are exact equality matches, unlike the LIKE matches used when listing
      // sub-categories.
      String queryLev1 = "UPDATE FaqHeader SET FahCatLev1= "+Utils.formatToSQL(context, NewCat)+" WHERE FahCatLev1="+Utils.formatToSQL(context, oldCat);
      String queryLev2 = "UPDATE FaqHeader SET FahCatLev2= "+Utils.formatToSQL(context, NewCat)+" WHERE FahCatLev2="+Utils.formatToSQL(context, oldCat);
      String queryLev3 = "UPDATE FaqHeader SET FahCatLev3= "+Utils.formatToSQL(context, NewCat)+" WHERE FahCatLev3="+Utils.formatToSQL(context, oldCat);
	try {
	  sCx=context.getConnection();
	  // Auto-commit is turned off, but each level commits on its own. If a later update fails, the
	  // levels already updated stay renamed.
	  sCx.setAutoCommit(false);
          sStmt = sCx.createStatement();
          sStmt.executeUpdate(queryLev1);
          sCx.commit();
          sStmt.executeUpdate(queryLev2);
          sCx.commit();
	  sStmt.executeUpdate(queryLev3);
	  sCx.commit();

		} catch (SQLException ex) {
			logger.error("[JSP:Validate_cat.jsp] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
			throw new FrontlineException(ex.getMessage());
		} finally {
			// Each close sits in its own try, so one failure does not skip the rest. Auto-commit
			// is restored before the connection is closed.
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				sStmt.close();
			} catch (Exception ex) {
			}
			try {
				sCx.setAutoCommit(true);
				sCx.close();
			} catch (Exception ex) {
			}
		}
 
 }
    return "success_html";
  }

	/**
	 * No description is provided.
	 */
	public ActionDescription getDescription() {
		return null;
	}
}
