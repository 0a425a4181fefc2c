/*
 * Prepares the expense form before it is shown by putting request attributes for the page: the
 * expense date moved by a day offset and, for every expense type in the data dictionary, its
 * recoverable flag and VAT rate. preShow first reads the request parameters and the bean, then
 * queries the data dictionary, and sets all attributes in one final block. The three per-type
 * lists are filled together, so the strings built from them share one order. For an expense not
 * yet saved, the recoverable display and VAT rate come from the first expense type; otherwise they
 * come from the bean.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExpenseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to initialize the form
 */
public class ExpenseInitializer
  extends GenericInitializer
{

  private static final Log logger = LogFactory.getLog(ExpenseInitializer.class);

  // ----------------------------- [ preShow ] --

  @Override
  public void preShow(HttpServletRequest request, BasicBean bean)
  {

    ExpenseBean Expense   = (ExpenseBean) bean;
    FlRequest flRequest   = new FlRequest(request);
    HttpSession session   = flRequest.getSession();
    FlContext context     = flRequest.getContext();
    DataDictionary dico   = context.getDataDictionary();

    String  expExfID          = flRequest.getParameter("expExfID");
    int     index             = 0;

    // A missing or non-numeric index leaves the day offset at 0.
    try { index = Integer.parseInt(flRequest.getParameter("index")); }
    catch (Exception e) {}

    Calendar cal              = GregorianCalendar.getInstance();
    SimpleDateFormat sdf      = FlLocale.getInstance(session).getDateFormat();

    // If expDate is missing or does not match the session's date format, the calendar keeps the
    // current time, so the offset counts from now.
    try {
      cal.setTime(sdf.parse(flRequest.getParameter("expDate")));
    }
    catch (Exception e) {}

    // Adds index days, and Calendar carries over into the next month or year; for example, the
    // 30th of a 30-day month plus 2 gives the 2nd of the next month.
    cal.add(Calendar.DATE, index);

    Date   expDate            = cal.getTime();
    String yes                = Utils.getMessage(session, "L2005", "Oui");
    String no                 = Utils.getMessage(session, "L2006", "Non");

    String expID              = null;

    // expID stays null when the bean has no ID. That marks an expense not yet saved and selects
    // the defaults further down.
    try { expID = Expense.getID(); }
    catch (FieldNotInitializedException fnie) {}

    Vector vectActDisp        = new Vector();
    Vector vectActID          = null;

    // Each actor ID is formatted for SQL and joined with ", " into one IN clause, so a single
    // listSummary call returns all actors. Any failure of that call gives an empty list.
    try {

      vectActID = Expense.getExpActID();

      StringBuffer buf = new StringBuffer();

      for (int i = 0; i < vectActID.size(); i++)
      {
        if (buf.length() > 0) buf.append(", ");
        buf.append(Utils.formatToSQL(context, (String) vectActID.elementAt(i)));
      }

      String[] fields   = { "ActCivID:Val", "ActFstName", "ActName" };
      String[][] query  = { { "ActID in (" + buf.toString() + ")" } };

      Vector vectObjs;

      try {
        vectObjs = ActorBean.listSummary(session, fields, query);
      }
      catch(Exception e) {
        vectObjs = new Vector();
      }

      for (int i = 0; i < vectObjs.size(); i++)
      {

        Hashtable row   = (Hashtable) vectObjs.elementAt(i);
        String actDisp  = "";

        // Civility, first name and name are joined with single spaces, null parts are skipped, and
        // the result is trimmed; for example, a null civility, "Anne" and "Roy" give "Anne Roy".
        actDisp += (row.get("ActCivID:Val") == null
          ? "" : ((String) row.get("ActCivID:Val") + " "));

        actDisp += (row.get("ActFstName") == null
          ? "" : ((String) row.get("ActFstName") + " "));

        actDisp += (row.get("ActName") == null
          ? "" : ((String) row.get("ActName")));

        actDisp = Utils.formatToWeb(actDisp.trim(), false);

        vectActDisp.addElement(actDisp);

      }

    }
    catch (FieldNotInitializedException fnie) {}


    Vector extAllVec  = null;

    try {

      extAllVec = dico.getRefList(session, "Ext", "Te1");

    }
    catch (Exception e) {
      extAllVec = new Vector();
    }

    Vector extIDVec           = new Vector();
    Vector vatValueVec        = new Vector();
    Vector extRecoverableVec  = new Vector();

    // On charge les informations sur la TVA

    for (int i=0; i<extAllVec.size(); i++)
    {

      // A FrontlineException for one expense type is logged, and the loop goes on with the next
      // type. The type is added to the three lists only once all its values are read, so they stay
      // aligned.
      try {

        Vector extVec         = (Vector) extAllVec.elementAt(i);
        String extID          = (String) extVec.elementAt(0);

        // On charge l'information sur le champ "recouvrabilitÃ©"

        String extRecoverable = (String) dico.getRefDisp(session,
          "Ext", "Te3", extID);

        // Only a Te3 display of exactly "Oui" marks the type as recoverable; any other value, null
        // included, gives false.
        Boolean extRecoverableB = new Boolean(false);

        if ("Oui".equals(extRecoverable))
        {
          extRecoverableB = new Boolean(true);
        }

        // On charge l'information sur la TVA

        String vatCode        = (String) dico.getRefDisp(session,
          "Ext", "Te2", extID);

        // The rate stays 0 when the type has no VAT code or when the code matches no Vat
        // reference.
        Number vatValueF      = new Float(0.0f);

        if (vatCode != null)
        {

          // The Te2 display is a code; it is turned into a Vat reference ID, and the Nu1 value of
          // that reference is the rate.
          String vatID          = dico.getRefIdByCode(
            "Vat", "Nu1", vatCode);

          if (vatID != null)
          {

            Number vatValueN    = (Number) dico.getRefDisp(session,
              "Vat", "Nu1", vatID);

            float vatValue      = vatValueN.floatValue();

            vatValueF = new Float(vatValue);

          }

        }

        extIDVec.addElement(extID);
        extRecoverableVec.addElement(extRecoverableB);
        vatValueVec.addElement(vatValueF);

      }

      catch (FrontlineException e) {
        logger.error(
          "[ExpenseInitializer.preShow()]"
            +" - Error gathering VAT data: "+e.toString());
      }

    }

    // Position n in each joined string refers to the same expense type, because all three lists
    // were appended together.
    String extIDImplode       = Utils.implodeList(extIDVec, ",", "\"");
    String vatValueImplode    = Utils.implodeList(vatValueVec, ",", "\"");
    String extRecoverableImplode  =
      Utils.implodeList(extRecoverableVec, ",", "\"");

    // On charge l'information sur la TVA et la recouvrabilitÃ©

    String expRecoverableDisplay  = null;
    float expVATRate              = 0.0f;

    // For a saved expense the bean's own values are used; an unset field leaves the display null
    // or the rate at 0.
    if (expID != null)
    {

      try {
        expRecoverableDisplay = Expense.isExpRecoverable() ? yes : no;
      }
      catch (FieldNotInitializedException fnie) {}

      try {
        expVATRate = Expense.getExpVATRate();
      }
      catch (FieldNotInitializedException fnie) {}

    }
    else {

      // For a new expense, the first expense type in the list supplies the defaults.
      if (!extRecoverableVec.isEmpty())
      {
        expRecoverableDisplay = ((Boolean) extRecoverableVec.elementAt(0))
            .booleanValue() ? yes : no;
      }

      if (!vatValueVec.isEmpty())
      {
        expVATRate  = ((Number) vatValueVec.elementAt(0)).floatValue();
      }

    }

    flRequest.setAttribute("expExfID",
      expExfID);
    // The shifted date is formatted back with the same session format that was used to parse it.
    flRequest.setAttribute("expDate",
      sdf.format(expDate));

    flRequest.setAttribute("extIDImplode",
      extIDImplode);
    flRequest.setAttribute("vatValueImplode",
      vatValueImplode);
    flRequest.setAttribute("extRecoverableImplode",
      extRecoverableImplode);

    flRequest.setAttribute("expRecoverableDisplay",
      expRecoverableDisplay);
    flRequest.setAttribute("expVATRate",
      new Float(expVATRate));

  }

}
