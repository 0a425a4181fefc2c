/*
 * Loads one product group entry by "PgeID", or one product by "PrdID", and exposes the rows as
 * "result" and the requested column names as "fields". PgeID takes precedence when both are given.
 * _flRequest and _context are instance fields set at the start of execute and read by both
 * helpers, so the helpers depend on execute having run on the same instance. The action fails when
 * neither ID is given or the lookup returns no rows.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductGroupEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectedProductAction extends Action {
   private static final Log logger = LogFactory.getLog(SelectedProductAction.class);

   FlRequest _flRequest;
   FlContext _context;

   /**
    * Main method of the class.
    * Reads the PgeID or PrdID request parameter.
    */
   @Override
   public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

       // These two fields must be set before either helper runs, since both read them.
       _flRequest = new FlRequest(request);
       _context = _flRequest.getContext();
       String PgeID = _flRequest.getParameter("PgeID");
       String PrdID = _flRequest.getParameter("PrdID");

       // With both IDs null or empty, the action fails without logging.
       if (Utils.isNullEmptyString(PgeID) && Utils.isNullEmptyString(PrdID)) {
           return "failure";
       }

       Vector result;

       // A non-empty PgeID is used even when PrdID is also present.
       if (!Utils.isNullEmptyString(PgeID)) {
           result =  getResultsFromGroupEntry(PgeID);
           // An empty result means either no match or a swallowed listing exception; both end in
           // "failure".
           if (result.size() == 0) {
               logger.error("[SelectedProductAction.execute()] - No product group entry found with ID : " + PgeID);
               return "failure";
           }
       } else {
          result = getResultsFromProduct(PrdID);
          if (result.size() == 0) {
              logger.error("[SelectedProductAction.execute()] - No product found with ID : " + PrdID);
              return "failure";
          }
       }
       _flRequest.setAttribute("result", result);
       return "success";
   }

   @Override
   public ActionDescription getDescription() {
       return null;
   }

   /**
    * Group entry fields reach the product's columns through PgePrdID, mirroring the product
    * method's first five fields before the ID columns. "fields" is set even when nothing matched.
    */
   private Vector getResultsFromGroupEntry(String PgeID) {
       String[] fields = new String[9];
       fields[0] = "PgePrdID:PrdCode";
       fields[1] = "PgePrdID:PrdFamilyID:PrfTitle";
       fields[2] = "PgePrdID:PrdName";
       fields[3] = "PgePrdID:PrdCrDt";
       fields[4] = "PgePrdID:PrdPrice";
       fields[5] = "PgePrdID";
       fields[6] = "PgeID";
       fields[7] = "PgeNombre";
       fields[8] = "PgePrdID:PrdFamilyID";
       String[][] query = new String[1][1];
       query[0][0] = "PgeID = " + Utils.formatToSQL(_context, PgeID);

       Vector groupEntry;
       try {
           groupEntry = ProductGroupEntryBean.listSummary(_context, fields, query);
       } catch (Exception e) {
           groupEntry = new Vector();
       }
       _flRequest.setAttribute("fields", fields);
       return groupEntry;
   }

   private Vector getResultsFromProduct(String PrdID) {
       String[] fields = new String[7];
       fields[0] = "PrdCode";
       fields[1] = "PrdFamilyID:PrfTitle";
       fields[2] = "PrdName";
       fields[3] = "PrdCrDt";
       fields[4] = "PrdPrice";
       fields[5] = "PrdID";
       fields[6] = "PrdFamilyID";
       String[][] query = new String[1][1];
       query[0][0] = "PrdID = " + Utils.formatToSQL(_context, PrdID);
       // Product rows are ordered by PrdCode; the group entry lookup passes no ordering.
       String[] orderby = new String[1];
       orderby[0] = "PrdCode";
       Vector result;
       try {
           result = ProductBean.listSummary(_context, fields, query, orderby);
       } catch (Exception e) {
           result = new Vector();
       }
       _flRequest.setAttribute("fields", fields);
       return result;
   }
}
