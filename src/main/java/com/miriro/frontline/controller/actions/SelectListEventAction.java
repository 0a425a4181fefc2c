/*
 * Builds a four-column selection grid of events for the request and stores it under the request
 * attribute "select". getGridData reads filter parameters from the FlRequest and fetches matching
 * events in one of two ways: through EventBean.listSummary, or, when "unattached" is "1", through
 * direct SQL that drops events referenced by any Form. Both paths fill the same list of
 * Hashtables, which is then turned into grid rows with a select link, code, label and
 * locale-formatted date. Private helpers resolve a possibly colon-qualified field name in the data
 * dictionary and test its type.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectListEventAction extends Action
{
  private static final Log logger = LogFactory.getLog( SelectListEventAction.class );


  /**
   * Always returns "success"; the grid, when built, is published with gridName "select" so the
   * view knows which attribute to render.
   */
  public String execute(
    Map params, HttpServletRequest request, HttpServletResponse response )
    throws Exception
  {
    HttpSession session = request.getSession();
    FlRequest flRequest = new FlRequest(request);


    // recupere le descriptif des donnees
    //
    GridData grid = getGridData(session, flRequest);
    if ( grid != null ) {
      request.setAttribute( "gridName", "select" );
      request.setAttribute( "select", grid );
    }



    return "success";
  }


  /**
   * Returns a populated GridData or throws FrontlineException if the unattached query fails; there
   * is no other exit.
   */
  private GridData getGridData(HttpSession session, FlRequest flRequest) throws FrontlineException
  {
    FlContext context = flRequest.getContext();
    FlLocale locale = FlLocale.getInstance( session );


    DataDictionary dico = context.getDataDictionary();
    String  pEvtLabel       = flRequest.getRequestParameterOrAttribute("EvtLabel");
    String  pQuery          = flRequest.getRequestParameterOrAttribute("query");
    String  pType           = flRequest.getRequestParameterOrAttribute("reftype");
    String  pUnattached     = flRequest.getRequestParameterOrAttribute("unattached");
    flRequest.getRequestParameterOrAttribute("EvtID");


    boolean unattached = false;
    // Only the exact string "1" switches to unattached mode; null, "0" or "true" keep the normal
    // path.
    if ( "1".equals( pUnattached ) ) unattached = true;

    String typeList = "";
    // Collects every Ect/Te2 reference code whose displayed Te2 value equals reftype, quoted for
    // SQL and joined with commas, so it can be dropped into an IN clause below.
    if ( pType != null && !pType.equals("") ) {
      Vector codes = dico.getRefCodeList("Ect", "Te2");
      Vector codesForType = new Vector();
      for ( int i = 0; i < codes.size(); i++ ) {
        // Each entry of the code list is itself a Vector whose first element is the code id.
        String id = (String)((Vector)codes.elementAt(i)).elementAt(0);
        String te2 = (String)dico.getRefDisp( session, "Ect", "Te2", id );
        if ( te2 != null && te2.equals(pType) ) {
          codesForType.add( Utils.formatToSQL( context, id ) );
        }
      }
      typeList = Utils.implodeList(codesForType, ",");
    }



    // In both branches each element is a Hashtable keyed by EvtID, EvtLabel, EvtCode and EvtDate,
    // which the grid loop below relies on.
    Vector list = new Vector();
    if( !unattached ){


      Vector vectQuery = new Vector();
      if ( pEvtLabel != null && !pEvtLabel.equals("") ) {
        // The label is wrapped in % on both sides, so "expo" matches any label containing it.
        vectQuery.addElement( "EvtLabel like " + Utils.formatToSQL( context, "%" + pEvtLabel + "%" ) );
      }
      if ( pType != null && !pType.equals("") ) {
        vectQuery.addElement( "EvtCategory in (" + typeList + ")" );
      }
      if ( pQuery != null ) {
        vectQuery.addElement( pQuery );
      }


      final String[] fields = { "EvtID", "EvtLabel", "EvtCode", "EvtDate"};
      String[][] myquery = (String[][])null;

      // listSummary receives a single row holding every condition, or null when no filter was
      // given.
      if ( !vectQuery.isEmpty() ) {
        myquery = new String[1][vectQuery.size()];
        for ( int i=0; i<vectQuery.size(); i++ ) {
          myquery[0][i] = (String)vectQuery.elementAt(i);
        }
      }

      final String[] orderBy = { "EvtDate DESC"};
      list = EventBean.listSummary( session, fields, myquery, orderBy );



    }else{

      String myquery = "SELECT EvtID, EvtLabel, EvtCode, EvtDate FROM Event WHERE\n";
            // The IS NOT NULL guard matters: a NULL in a NOT IN list makes the comparison unknown
            // for every row, which would return no events at all.
            myquery += "EvtID NOT IN (SELECT FrmEventID from Form where FrmEventID is not null)\n";

      if ( pEvtLabel != null && !pEvtLabel.equals("") ) {
        myquery += "AND EvtLabel like " + Utils.formatToSQL( context, "%" + pEvtLabel + "%" ) + "\n";
      }
      if ( pType != null && !pType.equals("") ) {
        myquery += "AND EvtCategory in (" + typeList + ")\n";
      }
      if ( pQuery != null ) {
        myquery += "AND " + pQuery + "\n";
      }

      myquery += "ORDER BY EvtDate DESC";

      logger.debug( "Event list query: " + myquery );


      Connection con = null;
      Statement stmt = null;
      ResultSet rs = null;
      try {
        con = context.getConnection();
  
        stmt = con.createStatement();
  
        rs = stmt.executeQuery(myquery);
        // A column that is NULL leaves its key out of the Hashtable, so the later row.get calls
        // yield null for it.
        while ( rs.next() ) {
          java.util.Hashtable hashtable = new java.util.Hashtable();
          if ( rs.getString("EvtID") != null ) {
            hashtable.put( "EvtID", rs.getString("EvtID") );
          }
          if ( rs.getString("EvtLabel") != null ) {
            hashtable.put( "EvtLabel", rs.getString("EvtLabel") );
          }
          if ( rs.getString("EvtCode") != null ) {
            hashtable.put( "EvtCode", rs.getString("EvtCode") );
          }
          if ( rs.getString("EvtDate") != null ) {
            // Stored with getDate rather than getString so the grid loop can cast it to Date and
            // format it with the locale.
            hashtable.put( "EvtDate", rs.getDate("EvtDate") );
          }
          list.add(hashtable);
        }
      } catch ( Exception ex ) {
        logger.error( "marketing/event/select_list.jsp : " + ex.getClass().getName() + " : " + ex.getMessage() );
        // Any failure, SQL or otherwise, is logged and rethrown as FrontlineException carrying
        // only the class name and message.
        throw new FrontlineException( "marketing/event/select_list.jsp : " + ex.getClass().getName() + " : " + ex.getMessage() );
      } finally {
        // Each close has its own try so one failure, including a null resource left by an early
        // exception, does not prevent closing the others.
        try {
          rs.close();
        } catch ( Exception ex ) {
        }
        try {
          stmt.close();
        } catch ( Exception ex ) {
        }
        try {
          con.close();
        } catch ( Exception ex ) {
        }
      }


    }


    // creation de la description du header
    GridData grid = new GridData();
    grid.setNbColumns(4);
    // Title order must match the data array filled below: link, code, label, date.
    String[] titles = new String[4];
    titles[0] = "";
    titles[1] = Utils.getMessage(session, "F2000", false, true, "Code");
    titles[2] = Utils.getMessage(session, "L305F", false, true, "Ev\u00e9nement");
    titles[3] = Utils.getMessage(session, "F2019", false, true, "Date");
    grid.setColumnTitles(titles);
    String[] cTypes = {
        "LINK",
        "STRING",
        "STRING",
        "DATE"
    };
    grid.setColumnTypes(cTypes);
    grid.setNbLines(list.size());
    SimpleDateFormat sdf = locale.getDateFormat();

    for (int i = 0; i < list.size(); i++) {

      Hashtable row = (Hashtable)list.elementAt(i);

      // Builds a javascript:doSelect('id', 'label') call; both values are escaped with
      // formatToJavascript so quotes in a label cannot break the string.
      StringBuffer url = new StringBuffer( "javascript:doSelect(" );
      url.append( "'" ).append( Utils.formatToJavascript( (String)row.get("EvtID") ) ).append( "'" );
      url.append( ", " );
      url.append( "'" ).append( Utils.formatToJavascript( (String)row.get("EvtLabel") ) ).append( "'" );
      url.append( ")" );


      StringBuffer linkText = new StringBuffer( "<img src=\"" );
      linkText.append( flRequest.computeURL("/icons/ico/cochevalid.gif") );
      linkText.append( "\" class=\"select_button\" alt=\"" );
      linkText.append( Utils.getMessage( session, "A2003", false, true, "S\u00e9lectionner" ) );
      linkText.append( "\">" );


      GridData.GridLink link = GridData.createGridLink(
          url.toString(),
          null,
          linkText.toString(),
          null);

      Object[] data = new Object[4];
      data[0] = link;
      data[1] = row.get("EvtCode");
      data[2] = row.get("EvtLabel");

      Date date = (Date) row.get("EvtDate");

      // A missing date becomes an empty cell rather than null, so every row has four non-null-date
      // cells.
      if (date != null) {
        data[3] = sdf.format(date);
      }
      else {
        data[3] = "";
      }

      grid.addRow( data );

    }


    return grid;
  }


  /*
   * Retourne la description du bean.
   */
  public ActionDescription getDescription()
  {
    return null;
  }


  /**
   * Like the other type helpers, any lookup failure is logged and reported as false.
   */
  private boolean isString( FlContext context, String field )
  {
    boolean bResult = false;
    try {
      FieldBean fldBean = getField( context, field );
      bResult = fldBean.isString();
    } catch ( Exception ex ) {
      logger.error( "STACK TRACE", ex );
    }
    return bResult;
  }


  private boolean isRef( FlContext context, String field )
  {
    boolean bResult = false;
    try {
      FieldBean fldBean = getField( context, field );
      try {
        // A field whose table id was never initialised counts as not a reference, without logging.
        bResult = fldBean.getFldTabID() != null;
      } catch ( FieldNotInitializedException ex ) {
      }
    } catch ( Exception ex ) {
      logger.error( "STACK TRACE", ex );
    }
    return bResult;
  }


  private boolean isFob( FlContext context, String field )
  {
    boolean bResult = false;
    try {
      FieldBean fldBean = getField( context, field );
      try {
        bResult = fldBean.getFldFobID() != null;
      } catch ( FieldNotInitializedException ex ) {
      }
    } catch ( Exception ex ) {
      logger.error( "STACK TRACE", ex );
    }
    return bResult;
  }


  private boolean isDate( FlContext context, String field )
  {
    boolean bResult = false;
    try {
      FieldBean fldBean = getField( context, field );
      // Date, date-time and time fields all count as dates; unlike the other helpers, failures
      // here are not logged.
      bResult = fldBean.isDate() || fldBean.isDateTime() || fldBean.isTime();
    } catch ( Exception ex ) {
    }
    return bResult;
  }


  private FieldBean getField( FlContext context, String field )
    throws FrontlineException
  {
    DataDictionary dico = context.getDataDictionary();

    // Keeps the text after the last colon; if that is "Val" it takes the segment before it
    // instead. For example "Evt:EvtCategory:Val" yields "EvtCategory", "Frm:FrmEventID" yields
    // "FrmEventID", and a name without a colon is used unchanged.
    int idx = field.lastIndexOf( ":" );
    if ( idx != -1 ) {
      String tmpFld = field.substring( idx+1 );
      if ( "Val".equalsIgnoreCase( tmpFld ) ) {
        int idx2 = field.substring( 0, idx ).lastIndexOf( ":" );
        tmpFld = field.substring( idx2+1, idx );
      }
      field = tmpFld;
    } 

    return dico.getFieldByName( field );
  }

}
