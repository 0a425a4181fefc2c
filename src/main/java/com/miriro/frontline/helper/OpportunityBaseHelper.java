/*
 * Supports opportunities: builds a reference number from a shared counter and the current month,
 * counts Opportunity rows per entity (optionally by status), and reads a status's numeric index
 * from the data dictionary. Lookup failures are logged and turned into 0 rather than thrown.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.CounterFactory;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OpportunityBaseHelper extends BasicHelper<OpportunityBean>
{
    private static final Log logger = LogFactory.getLog(OpportunityBaseHelper.class);
    
    public enum OpportunityStatus {
        WON, RUN, LST, ABD
    };

	
	public OpportunityBaseHelper(OpportunityBean bean) {
		super(bean);
	}
	
    public String calculateOppNumRef(HttpSession session) {
        // The reference is the current year and month as yyyyMM, a dash, then the OppNumRef
        // counter padded to six digits, so counter 42 gives yyyyMM-000042; if the counter cannot
        // be read, the number part becomes 000000.
        DecimalFormat df = FlLocale.getInstance(session).getDecimalFormat("000000");
        int ref = 0;
        try {
            ref = CounterFactory.getCounter(context, "OppNumRef");
        } catch (FrontlineException e) {
            ref = 0;
        }
        SimpleDateFormat sdf = FlLocale.getInstance(session).getSimpleDateFormat("yyyyMM");
        return sdf.format(new Date()) + "-" + df.format(ref);
    }

	  public static int getOpportunityNumber(FlContext context, String entID){
		int total = Utils.countResult(context, "Opportunity", "OppEntID = "+Utils.formatToSQL(context, entID));
		return total;
	  }

	   public static int getOpportunityNumber(FlContext context, String statusCode,String entID){
		DataDictionary dico = context.getDataDictionary();
		String statusID = null;
		try {
			// The status code is first mapped to its ID, because OppStuID is compared with the
			// looked-up ID; if that lookup fails, the method returns 0 without querying.
			statusID = dico.getRefIdByCode("OppStuID", statusCode);
		} catch (FrontlineException e) {
			logger.error("[Exception when getting RefID by code "+statusCode+"] "+e.getClass().getName()+" : "+e.getMessage());
			logger.error("STACK TRACE",e);
			return 0;
		}
		int total = Utils.countResult(context, "Opportunity", "OppStuID = "+Utils.formatToSQL(context,statusID)+" AND OppEntID = "+Utils.formatToSQL(context, entID));
		return total;
	  }

	public static int getStatusIndex(FlContext context,String statusID) {
		DataDictionary dico = context.getDataDictionary();

		int index = 0;
		try {
			// The index is the Nu1 display value under Ens for the status ID, read as any Number
			// and truncated with intValue; a FrontlineException gives 0.
			Number indexValueNumber = (Number) dico.getRefDisp("Ens", "Nu1", statusID);
			index = indexValueNumber.intValue();
		} catch (FrontlineException e) {
			logger.error("[Exception when getting RefDisp by ID "+statusID+"] "+e.getClass().getName()+" : "+e.getMessage());
			logger.error("STACK TRACE",e);
			return 0;
		}
		return index;
	}
}
